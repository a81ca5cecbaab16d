package oms.mmc.ziwei.ziweicore;

/**
 * The data-binding variable ids under the name the binding classes use; the ids are those of
 * BindingIds.
 */
public class BR extends BindingIds {
}
