// Stand-in for the maker's oms.mmc.app.browser.AppBrowserFragment: hands on to the project's
// oms.mmc.app.fragment.AppBrowserFragment (one interface under several package names).
package oms.mmc.app.browser;

public interface AppBrowserFragment extends oms.mmc.app.fragment.AppBrowserFragment {
}
