// Stand-in for the Apollo event bus runtime (com.lorsalix.apollo.core.Apollo): string tags carry payloads
// over one shared RxJava processor; the checked-in generated binder subscribes objects to them.
package com.lorsalix.apollo.core;

import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.lorsalix.apollo.core.contract.ApolloBinderGenerator;
import com.lorsalix.apollo.core.entity.ApolloBinderImpl;
import com.lorsalix.apollo.core.entity.Event;
import com.lorsalix.apollo.core.entity.SchedulerProvider;
import com.lorsalix.apollo.core.serialize.Serializer;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.UnicastProcessor;

public final class Apollo {
    /** Looked up by name: the generated class compiles only together with the whole app. */
    private static final String GENERATOR = "com.lorsalix.apollo.generate.ApolloBinderGeneratorImpl";

    private static FlowableProcessor<Event> processor = PublishProcessor.<Event>create().toSerialized();
    private static final Serializer SERIALIZER = new Serializer();

    private static SchedulerProvider schedulerProvider;
    private static Object context;
    private static boolean ipcEnable;
    private static ApolloBinderGenerator generator;

    private Apollo() {
    }

    /** Starts the bus afresh: earlier subscriptions no longer receive. */
    public static void init(Scheduler main, Object context, boolean ipcEnable) {
        processor = PublishProcessor.<Event>create().toSerialized();
        schedulerProvider = new SchedulerProvider(main);
        Apollo.context = context;
        Apollo.ipcEnable = ipcEnable;
        try {
            generator = (ApolloBinderGenerator) Class.forName(GENERATOR).getMethod("instance").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            generator = null;
        }
    }

    /** Without the generated binder (or before init) the returned binder holds no subscription. */
    public static ApolloBinder bind(Object object) {
        return generator == null ? new ApolloBinderImpl(object) : generator.generate(object);
    }

    public static void emit(String tag) {
        emit(tag, new Object());
    }

    /** A null payload is sent as a plain Object: no-argument handlers still run, typed ones skip it. */
    public static void emit(String tag, Object data) {
        Event event = new Event(tag, data == null ? new Object() : data);
        processor.onNext(event);
        if (ipcEnable && generator != null) {
            try {
                generator.broadcastEvent(event);
            } catch (RuntimeException e) {
                // the broadcast copy is best effort; local delivery has already happened
            }
        }
    }

    /**
     * Payloads emitted under tag from this call on: connected at once and buffered, so nothing is lost while the
     * binder's subscriber attaches on the IO scheduler; cancelling it ends the connection.
     */
    public static Flowable<Object> toFlowable(String tag) {
        CompositeDisposable connection = new CompositeDisposable();
        UnicastProcessor<Object> buffer = UnicastProcessor.create(16, connection::dispose);
        connection.add(processor.filter(event -> tag.equals(event.getTag())).map(Event::getData).subscribe(buffer::onNext));
        return buffer;
    }

    public static Object getContext() {
        return context;
    }

    public static SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public static Serializer getSerializer() {
        return SERIALIZER;
    }
}
