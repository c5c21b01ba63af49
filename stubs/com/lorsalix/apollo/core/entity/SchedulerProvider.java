// Stand-in for Apollo's SchedulerProvider (com.lorsalix.apollo.core.entity): MAIN is the scheduler given
// to Apollo.init, IO is RxJava's io scheduler.
package com.lorsalix.apollo.core.entity;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {
    public enum Tag { MAIN, IO }

    private final Scheduler main;

    public SchedulerProvider(Scheduler main) {
        this.main = main;
    }

    public Scheduler get(Tag tag) {
        return tag == Tag.MAIN ? main : Schedulers.io();
    }
}
