package oms.mmc.ziwei.classroom;

/**
 * The data-binding variable ids under the name the binding classes use; the ids are those of
 * BindingVariableIds.
 */
public class BR extends BindingVariableIds {
}
