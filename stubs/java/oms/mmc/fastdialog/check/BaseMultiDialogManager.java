// Stand-in for the maker's fast-dialog library (oms.mmc.fastdialog.check): a queue of dialogs shown one after another.
package oms.mmc.fastdialog.check;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Dialogs wait in named queues and are shown one at a time, each after the previous one closed,
 * and only while the activity is started (on screen); {@link #continueCheckShow} goes on where it stopped.
 */
public class BaseMultiDialogManager {

    /** The queue that {@link #createDialogCheck} fills. */
    private static final String COMMON_DIALOG_LIST = "commonDialogList";

    /** One dialog of a queue. */
    public interface DialogCheck {
        /**
         * Shows the dialog, or nothing; calls {@code next} once when it is done (closed, or not
         * shown), so the queue goes on.
         */
        void show(FragmentActivity activity, Runnable next);
    }

    /** The dialogs to queue, in order. */
    public static class Builder {
        private final List<DialogCheck> list = new ArrayList<>();

        public Builder addDialogCheck(DialogCheck check) {
            list.add(check);
            return this;
        }

        public List<DialogCheck> getList() {
            return list;
        }
    }

    private static final Map<String, Deque<DialogCheck>> QUEUES = new HashMap<>();
    /** The activity a queue's dialog is showing in; another activity asking goes on at once. */
    private static final Map<String, FragmentActivity> SHOWING = new HashMap<>();

    /**
     * Queues the dialogs that {@code builder} gives under the name {@code key} (replacing dialogs
     * of that name that are still waiting) and goes on showing.
     */
    protected void createDialogCheck(FragmentActivity activity, String key, Function0<Builder> builder) {
        Builder dialogs = builder.invoke();
        Deque<DialogCheck> queue = queue(COMMON_DIALOG_LIST);
        queue.removeIf(check -> check instanceof Keyed && key.equals(((Keyed) check).key));
        if (dialogs != null) {
            for (DialogCheck check : dialogs.getList()) {
                queue.add(new Keyed(key, check));
            }
        }
        continueCheckShow(activity, COMMON_DIALOG_LIST);
    }

    /** Shows the next dialog of queue {@code listName}, unless one is showing or the activity is not started. */
    public static void continueCheckShow(FragmentActivity activity, String listName) {
        FragmentActivity showingIn = SHOWING.get(listName);
        if (showingIn == activity || activity == null || activity.isFinishing()
                || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        DialogCheck check = queue(listName).poll();
        if (check == null) {
            return;
        }
        SHOWING.put(listName, activity);
        boolean[] done = {false};
        check.show(activity, () -> {
            if (done[0]) {
                return;
            }
            done[0] = true;
            SHOWING.remove(listName, activity);
            continueCheckShow(activity, listName);
        });
    }

    private static Deque<DialogCheck> queue(String listName) {
        Deque<DialogCheck> queue = QUEUES.get(listName);
        if (queue == null) {
            queue = new ArrayDeque<>();
            QUEUES.put(listName, queue);
        }
        return queue;
    }

    /** A queued dialog with the name it was queued under. */
    private static final class Keyed implements DialogCheck {
        final String key;
        final DialogCheck check;

        Keyed(String key, DialogCheck check) {
            this.key = key;
            this.check = check;
        }

        @Override
        public void show(FragmentActivity activity, Runnable next) {
            check.show(activity, next);
        }
    }
}
