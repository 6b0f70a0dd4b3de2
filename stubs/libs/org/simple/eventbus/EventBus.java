/* Stand-in for the org.simple.eventbus library (not served by any registry): a small tag-aware event bus. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers posted events to the {@link Subscriber} methods of registered objects whose single
 * parameter accepts the event and whose tag equals the posting tag.
 */
public class EventBus {

    /** Tag used by {@link #post(Object)} and by subscribers that name no tag. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Registers every {@link Subscriber} method of the object and its app superclasses. Registering
     * the same object again has no effect.
     */
    public void register(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                method.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
            }
        }
    }

    /**
     * Removes the object's subscriptions; events already queued for it are dropped.
     */
    public void unregister(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) {
                s.active = false;
                mSubscriptions.remove(s);
            }
        }
    }

    /** Posts the event with the default tag. */
    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /** Posts the event to subscribers whose parameter accepts it and whose tag equals tag. */
    public void post(Object event, String tag) {
        for (Subscription s : mSubscriptions) {
            if (!s.tag.equals(tag) || !s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            switch (s.mode) {
                case MAIN:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        s.invoke(event);
                    } else {
                        mMainHandler.post(() -> s.invoke(event));
                    }
                    break;
                case ASYNC:
                    mExecutor.execute(() -> s.invoke(event));
                    break;
                default:
                    s.invoke(event);
                    break;
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    /** One subscriber method of one registered object. */
    private static final class Subscription {
        /**
         * Held strongly, unlike the library's weak reference, so an object that is never
         * unregistered stays reachable and keeps receiving events.
         */
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        /** Runs the method unless the subscriber was unregistered in the meantime. */
        void invoke(Object event) {
            if (!active) {
                return;
            }
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // The subscriber's exception is rethrown, so in POST mode it reaches the caller of
                // post and the remaining subscribers are skipped, whereas the library prints such
                // exceptions and carries on.
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
