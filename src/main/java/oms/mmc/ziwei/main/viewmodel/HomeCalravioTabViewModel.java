/*
 * Adds nothing to BaseBCPageViewModel and inherits all of its behaviour.
 */
package oms.mmc.ziwei.main.viewmodel;

import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel;

public final class HomeCalravioTabViewModel extends BaseBCPageViewModel {
}
