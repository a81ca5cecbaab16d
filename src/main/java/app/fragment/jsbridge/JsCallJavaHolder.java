/*
 * Holds one process-wide JsCallJava that callers register and read back. The nested holder class
 * creates the single instance on the first getInstance call, and the setter returns the holder for
 * chaining.
 */
package app.fragment.jsbridge;

import oms.mmc.web.JsCallJava;

public class JsCallJavaHolder {

    private static class SingletonHolder {
        private static JsCallJavaHolder instance = new JsCallJavaHolder();
    }

    private JsCallJavaHolder() {}

    public static JsCallJavaHolder getInstance() {
        return SingletonHolder.instance;
    }

    private JsCallJava jsCallJava;

    public JsCallJava getJsCallJava() {
        return jsCallJava;
    }

    public JsCallJavaHolder setJsCallJava(JsCallJava jsCallJava) {
        this.jsCallJava = jsCallJava;
        return this;
    }

}
