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
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public final class Apollo {
    /** Looked up by name: the generated class compiles only together with the whole app. */
    private static final String GENERATOR = "com.lorsalix.apollo.generate.ApolloBinderGeneratorImpl";

    private static final FlowableProcessor<Event> PROCESSOR = PublishProcessor.<Event>create().toSerialized();
    private static final Serializer SERIALIZER = new Serializer();

    private static SchedulerProvider schedulerProvider;
    private static Object context;
    private static boolean ipcEnable;
    private static ApolloBinderGenerator generator;

    private Apollo() {
    }

    public static void init(Scheduler main, Object context, boolean ipcEnable) {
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
        PROCESSOR.onNext(event);
        if (ipcEnable && generator != null) {
            try {
                generator.broadcastEvent(event);
            } catch (RuntimeException e) {
                // the broadcast copy is best effort; local delivery has already happened
            }
        }
    }

    /** Payloads emitted under tag from now on, buffered so bursts never overflow a slow subscriber. */
    public static Flowable<Object> toFlowable(String tag) {
        return PROCESSOR.filter(event -> tag.equals(event.getTag())).map(Event::getData).onBackpressureBuffer();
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
