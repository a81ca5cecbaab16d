// Stand-in for the maker's OkGo fork: the obfuscated name under which it exposes OkGo itself.
package com.lzy.okgo;

public final class a_2 {
    private a_2() {
    }

    public static OkGo getInstance() {
        return OkGo.getInstance();
    }
}
