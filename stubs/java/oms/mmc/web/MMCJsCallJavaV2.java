// Stand-in for the maker's second JS interface object (oms.mmc.web.MMCJsCallJavaV2, added as
// "MMCWKEventClient"): the same calls as MMCJsCallJava, which does the work.
package oms.mmc.web;

public class MMCJsCallJavaV2 extends MMCJsCallJava {

    public MMCJsCallJavaV2(JsCallJava jsCallJava) {
        super(jsCallJava);
    }
}
