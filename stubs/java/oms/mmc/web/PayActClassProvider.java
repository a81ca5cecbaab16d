// Stand-in for the maker's oms.mmc.web.PayActClassProvider: a web page host names its pay activity.
package oms.mmc.web;

public interface PayActClassProvider {

    Class<?> getPayActClass();
}
