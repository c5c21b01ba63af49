/*
 * Connects event tags to the app's screens. generate() builds an ApolloBinder for one bound
 * object: it tests the object's runtime class against a fixed list of activity and fragment types,
 * and each matching test subscribes to Apollo.toFlowable(tag) and forwards every item to one
 * handler method on that object. Many of these forwards happen only when the item has a given
 * type. The tests are independent ifs run in source order, so one type can gather many
 * subscriptions and one tag can reach many types. broadcastEvent sends an Event in the other
 * direction, as an Android broadcast, using Apollo's serializer and context. Callers reach the
 * generator through the lazily created, synchronized instance().
 */
package com.lorsalix.apollo.generate;

import android.content.Context;
import android.content.Intent;

import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.lorsalix.apollo.core.contract.ApolloBinderGenerator;
import com.lorsalix.apollo.core.entity.ApolloBinderImpl;
import com.lorsalix.apollo.core.entity.Event;
import com.lorsalix.apollo.core.entity.SchedulerProvider;
import com.dranerel.intelligent.elevator.connect.mvp.activity.AddFolderActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ApplicationProceduresActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.BluetoothDebugPageActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.BluetoothSettingsActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.CodeActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.CodeScanActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.DebuggingListActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ELE200StatusActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.EditFloorPresetTableActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ElevatorFunctionActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ElevatorFunctionSweepListActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ErrorCodeActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.FaultRecordActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.Feedback1Activity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.FileActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.FileSubpageActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.FlashFilePathActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.FloorPresetTableActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.HomeActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.LocalPathActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.LoginActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.PlateVerificationActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.PoliceBlockActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ProgramInformationActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ReadFloorPresetTableActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ReadMemoryActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.ReadWriteFlashActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.RemoteSwitchActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.RenameActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.RunningstatisticsActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.SelectPathActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.SetTimeActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.SettingActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.TaskDetailsActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.TaskListActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.UploadingCachedDataActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.WriteMemoryActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.WriteParamsActivity;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorFunctionBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskDescByNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ClouddiskFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlHistory2Fragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlHistoryFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlRealTimeFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultAlertRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultMaintainRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultManageRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FolderFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ManagementRealTime2_Fragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ManagementRealTime_Fragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.TransmissionFragment;
import com.dranerel.intelligent.elevator.connect.storage.UserAuthority;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

/**
 * Has no instance fields, so each generate() call builds its result from its argument alone, and
 * the one shared generator returned by instance() can serve every caller.
 */
public final class ApolloBinderGeneratorImpl
    implements ApolloBinderGenerator {

  /**
   * Set once, lazily, inside the synchronized instance(). It is typed as the interface, so callers
   * never depend on this concrete class.
   */
  private static ApolloBinderGenerator sInstance;

  /**
   * Turns an Event into an Android broadcast with the action "apollo", carrying the serialized
   * event in the "event" extra. If Apollo holds no context, or holds one that is not an
   * android.content.Context, the method returns without sending anything and without reporting it.
   */
  @Override
  public void broadcastEvent(final Event event) {
    // instanceof is false for null as well, so reaching the body guarantees that the cast two
    // lines down cannot throw ClassCastException.
    if (Apollo.getContext() != null
        && Apollo.getContext() instanceof Context) {
      // A receiver must register for the action string "apollo" to get these broadcasts. The
      // payload is found under the "event" key, in whatever form Apollo.getSerializer().serialize
      // produces.
      Intent intent = new Intent("apollo");
      Context context = ((Context) Apollo.getContext());
      intent.putExtra("event", Apollo.getSerializer()
          .serialize(event));
      // sendBroadcast returns before any receiver runs, so the caller gets no signal about whether
      // the event was received or handled.
      context.sendBroadcast(intent);
    }
  }

  /**
   * Lazy singleton. The first call creates the generator and later calls return that same object.
   * The method is synchronized on the class, so the null check and the assignment happen as one
   * step even when first calls race.
   */
  public static synchronized ApolloBinderGenerator instance() {
    if (sInstance == null) {
      sInstance = new ApolloBinderGeneratorImpl();
    }
    return sInstance;
  }

  /**
   * Builds the binder by walking a fixed list of (type, tag, handler) checks in source order.
   * bindObject must be non-null, because getClass() is called on it. isAssignableFrom accepts
   * subclasses, so a subclass of a listed type gets all of that type's subscriptions. An object
   * that matches no type still gets a binder, with nothing added to it.
   */
  @Override
  public ApolloBinder generate(Object bindObject) {
    // Wraps the bound object and collects each Disposable added below. It is the only value
    // returned, so every subscription created for this object reaches the caller through it.
    ApolloBinderImpl apolloBinder = new ApolloBinderImpl(bindObject);

    // Each check is a separate if, not an else-if. ManagementRealTime2_Fragment therefore goes on
    // to match four more tags further down: getCountermeasuresForTroubleshoot, Bluetooth_Et,
    // getCountermeasuresFail and Bluetooth_ELE200TYPE. ManagementRealTime_Fragment also subscribes
    // to Bluetooth_guanliShiShi, so one posted list reaches both fragment types when both are
    // bound.
    if (ManagementRealTime2_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      // Every subscription in this method uses this chain. subscribeOn(IO) places the upstream
      // subscription work of toFlowable on the IO scheduler. observeOn(MAIN) runs onNext on the
      // scheduler the provider returns for Tag.MAIN. subscribeWith returns the
      // DisposableSubscriber itself, and that subscriber is the Disposable handed to add.
      apolloBinder.add(Apollo.toFlowable("Bluetooth_guanliShiShi")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            // The handler receives the item as a raw List, so element types are never checked at
            // this layer. The annotation marks that raw, unchecked use.
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              // The try covers both the cast and the handler call. Any Exception they throw is
              // caught and dropped, so it does not leave onNext. The cast itself cannot fail,
              // because the enclosing isAssignableFrom test has already proved the type.
              try {
                ManagementRealTime2_Fragment subscriber = (ManagementRealTime2_Fragment) bindObject;
                // Only List items get through. A post on this tag carrying, for example, a String
                // fails instanceof and is ignored without any call. RxJava 2 does not emit null
                // items, and instanceof would reject null anyway.
                if (o instanceof List) {
                  subscriber.guanliShiShi((List) o);
                }
              } catch (Exception e) {

              }
            }

            // onError is empty. Once the upstream signals an error, Reactive Streams rules
            // terminate this subscriber, and it receives no later items. Nothing about the error
            // is shown to the bound object.
            @Override
            public void onError(Throwable t) {

            }

            // Completion of the tag's stream is ignored as well. After it, no more items arrive on
            // this subscription, and the handler simply stops being called.
            @Override
            public void onComplete() {

            }
          }));
    }

    // SetTimeActivity gets two subscriptions in this method: this one and Bluetooth_XieTime
    // further down. BluetoothDebugPageActivity also subscribes to Bluetooth_SetTime, with a
    // handler of the same name that also needs a String. A String posted here therefore reaches
    // both screens when both are bound.
    if (SetTimeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_SetTime")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                SetTimeActivity subscriber = (SetTimeActivity) bindObject;
                // A non-String item on Bluetooth_SetTime is skipped, so bluetoothSetTime always
                // receives a String argument.
                if (o instanceof String) {
                  subscriber.bluetoothSetTime((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FileActivity is matched by four checks: FANHUI, GONE, CHUANSHU and VISIBLE. Each calls a
    // different handler that takes no argument. No payload test is made, so any item posted on
    // FANHUI triggers onEvent().
    if (FileActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FANHUI")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              // The item o is never read, so the handler cannot tell one FANHUI post from another.
              // Only the arrival of an item matters.
              try {
                FileActivity subscriber = (FileActivity) bindObject;
                subscriber.onEvent();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // DebuggingListActivity is matched by four checks, for the CountDebuggingEle and
    // getListDebuggingEle success and error tags. The two success tags forward a List. The two
    // error tags call a handler with no argument.
    if (DebuggingListActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CountDebuggingEle_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                DebuggingListActivity subscriber = (DebuggingListActivity) bindObject;
                // A non-List item on CountDebuggingEle_SUCCESS is dropped here, so a success post
                // must carry a List to reach the activity at all.
                if (o instanceof List) {
                  subscriber.CountDebuggingEle_SUCCESS((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ApplicationProceduresActivity also subscribes to XIAZAI_ERROR, and both types call a
    // no-argument onEventERROR. One post on this tag therefore reaches both types when both are
    // bound. TransmissionFragment is matched by seven checks in all.
    if (TransmissionFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("XIAZAI_ERROR")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TransmissionFragment subscriber = (TransmissionFragment) bindObject;
                // The item is not inspected. Any value posted on XIAZAI_ERROR leads to the same
                // call.
                subscriber.onEventERROR();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // The error tag paired with CountDebuggingEle_SUCCESS by name. There is no type test, so any
    // item on CountDebuggingEle_ERROR calls the handler with no argument.
    if (DebuggingListActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CountDebuggingEle_ERROR")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                DebuggingListActivity subscriber = (DebuggingListActivity) bindObject;
                subscriber.CountDebuggingEle_ERROR();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ElevatorFunctionSweepListActivity is the only type subscribing to ELEVATORFUNCTION, and this
    // is its only check. Only ElevatorFunctionBean items, or subclasses of it, pass the test below
    // and reach onEvent.
    if (ElevatorFunctionSweepListActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("ELEVATORFUNCTION")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ElevatorFunctionSweepListActivity subscriber = (ElevatorFunctionSweepListActivity) bindObject;
                if (o instanceof ElevatorFunctionBean) {
                  subscriber.onEvent((ElevatorFunctionBean) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // HomeActivity has more checks here than any other type: sixteen in all, from AddOperationLog
    // down to USER_AUTH_UPDATE_ERROR. A subclass of HomeActivity passes every one of them too.
    // AddOperationLog items must be BaseReponse instances to reach the handler.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("AddOperationLog")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.AddOperationLog((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // TaskDetailsActivity is the only type subscribing to TaskDescByNumber. An item that is not a
    // TaskDescByNumberBean is skipped, so the handler is never called with another type.
    if (TaskDetailsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("TaskDescByNumber")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TaskDetailsActivity subscriber = (TaskDetailsActivity) bindObject;
                if (o instanceof TaskDescByNumberBean) {
                  subscriber.TaskDescByNumber((TaskDescByNumberBean) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FloorPresetTableActivity is matched by three checks. FLOORPRESETABLE_SAOYISAO and
    // loucengyuzhibiao take Strings, and FLOORPRESETABLE takes a List, each going to a different
    // handler. The tag decides which method can run, and the payload type decides whether it runs.
    if (FloorPresetTableActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FLOORPRESETABLE_SAOYISAO")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FloorPresetTableActivity subscriber = (FloorPresetTableActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_Et is among the most widely shared tags here. FaultManageRecordFragment,
    // FaultRecordFragment, ControlHistoryFragment, ManagementRealTime2_Fragment,
    // ControlHistory2Fragment, FaultMaintainRecordFragment, ControlRealTimeFragment,
    // ManagementRealTime_Fragment and FaultAlertRecordFragment all subscribe to it, each with a
    // String handler named Bluetooth_Et. One posted String is delivered to every bound instance of
    // those types, each through its own subscription.
    if (FaultManageRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultManageRecordFragment subscriber = (FaultManageRecordFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // BluetoothDebugPageActivity is matched by three checks: Bluetooth_ContinuousRead40,
    // Bluetooth_SetTime and Bluetooth_GuZhang, all String-only. No other type here subscribes to
    // Bluetooth_ContinuousRead40.
    if (BluetoothDebugPageActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ContinuousRead40")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                BluetoothDebugPageActivity subscriber = (BluetoothDebugPageActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ContinuousRead40((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // TaskListActivity is matched by three checks, and this is the only one that carries data.
    // HomeActivity listens on TaskReleaseInfoByJobNo1, a different tag string, so its subscription
    // is separate from this one.
    if (TaskListActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("TaskReleaseInfoByJobNo")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TaskListActivity subscriber = (TaskListActivity) bindObject;
                if (o instanceof List) {
                  subscriber.taskReleaseInfoByJobNo((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WriteMemoryActivity is matched by six checks. ReadMemoryActivity also subscribes to
    // Bluetooth_Readmemory, but the two call different handlers: onReceiveReadMemory here and
    // Bluetooth_Readmemory there, both of which need a String.
    if (WriteMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Readmemory")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteMemoryActivity subscriber = (WriteMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onReceiveReadMemory((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // UploadingCachedDataActivity listens on two tags, UPLOAD_ORIGINAL_INTERFACE_SUCCESS and
    // UPLOAD_CACHE_INTERFACE_SUCCESS. Both require a BaseReponse. Because they go to different
    // handlers, the two responses stay distinct inside the activity.
    if (UploadingCachedDataActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("UPLOAD_ORIGINAL_INTERFACE_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                UploadingCachedDataActivity subscriber = (UploadingCachedDataActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.UPLOAD_ORIGINAL_INTERFACE_SUCCESS((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ApplicationProceduresActivity is matched by eight checks: PROCEDURELIST, QUANXIAN1,
    // HETONGHAO, PROGRAMFILEURLLIST, XIAZAI_SUCCESS, XIAZAI_ERROR, QUANXIAN and REMAKINGHISTORY.
    // PROCEDURELIST and PROGRAMFILEURLLIST both carry Lists but call different handlers, onEvent1
    // and onEvent.
    if (ApplicationProceduresActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("PROCEDURELIST")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ApplicationProceduresActivity subscriber = (ApplicationProceduresActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent1((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // LOGIN calls HomeActivity.login() with no argument, ignoring the item's value and type.
    // LoginActivity does not subscribe to this tag; it listens only on LOGIN_SUCCESS and
    // LOGIN_onError.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("LOGIN")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                subscriber.login();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Nine fragment types subscribe to getCountermeasuresForTroubleshoot, but the handler suffix
    // differs. ManagementRealTime2_Fragment and ManagementRealTime_Fragment call ...3,
    // ControlHistoryFragment and ControlHistory2Fragment call ...1, and the others call ...2. One
    // List post therefore reaches differently named methods, depending on which fragments are
    // bound.
    if (ManagementRealTime2_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime2_Fragment subscriber = (ManagementRealTime2_Fragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot3((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_WriteMemoryFlag calls onReceiveWriteParamsFlag, the same handler name
    // WriteParamsActivity uses for Bluetooth_WriteParamsFlag. The tag strings differ, so each
    // activity's handler is fed by its own subscription.
    if (WriteMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_WriteMemoryFlag")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteMemoryActivity subscriber = (WriteMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onReceiveWriteParamsFlag((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Feedback1Activity is matched by two checks. FeedBack_onError ignores its item, while
    // FeedBack_SUCCESS, further down, requires a BaseReponse.
    if (Feedback1Activity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FeedBack_onError")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                Feedback1Activity subscriber = (Feedback1Activity) bindObject;
                subscriber.FeedBack_onError();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Five types subscribe to QUANXIAN: ElevatorFunctionActivity, CodeActivity,
    // ApplicationProceduresActivity, RemoteSwitchActivity and PoliceBlockActivity. Each does so
    // through a no-argument QUANXIAN(). Whatever the item is, every bound instance of those types
    // gets the call.
    if (ElevatorFunctionActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ElevatorFunctionActivity subscriber = (ElevatorFunctionActivity) bindObject;
                subscriber.QUANXIAN();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Only UserAuthority items reach getAuthority. The separate tag USER_AUTH_UPDATE_ERROR, at the
    // end of the method, calls its handler for any item.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("USER_AUTH_UPDATE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof UserAuthority) {
                  subscriber.getAuthority((UserAuthority) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // CodeActivity is matched by five checks: PLATECODE, ETCodeScanREMAKINGHISTORY, QUANXIAN,
    // QUANXIAN1 and ListHETONGHAO. PLATECODE is the only one that requires a CodeBean.
    if (CodeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("PLATECODE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                CodeActivity subscriber = (CodeActivity) bindObject;
                if (o instanceof CodeBean) {
                  subscriber.onEventPLATECODE((CodeBean) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WriteParamsActivity also subscribes to Writtentotheend, and each type calls a no-argument
    // Writtentotheend(). One post therefore runs the handler in every bound instance of both
    // activities.
    if (WriteMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Writtentotheend")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteMemoryActivity subscriber = (WriteMemoryActivity) bindObject;
                subscriber.Writtentotheend();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // LoginActivity is matched by two checks. LOGIN_SUCCESS needs a BaseReponse for onEvent.
    // LOGIN_onError ignores its item.
    if (LoginActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("LOGIN_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                LoginActivity subscriber = (LoginActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onEvent((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FloorPresetTableActivity's second String tag. Unlike FLOORPRESETABLE_SAOYISAO, it calls
    // loucengyuzhibiao rather than onEvent.
    if (FloorPresetTableActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("loucengyuzhibiao")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FloorPresetTableActivity subscriber = (FloorPresetTableActivity) bindObject;
                if (o instanceof String) {
                  subscriber.loucengyuzhibiao((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_ELE200TYPE is subscribed by the same nine fragment types as Bluetooth_Et, each
    // with a String handler named Bluetooth_ELE200TYPE. ELE200StatusActivity is not among them; it
    // listens on Bluetooth_ELE200, a different tag string.
    if (ControlRealTimeFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlRealTimeFragment subscriber = (ControlRealTimeFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ETCodeScanREMAKINGHISTORY here and CodeScanREMAKINGHISTORY for CodeScanActivity are separate
    // tag strings. Both end in a List handler named onEvent2, so each activity is fed by its own
    // subscription.
    if (CodeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("ETCodeScanREMAKINGHISTORY")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                CodeActivity subscriber = (CodeActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // This is CodeScanActivity's only check. Its binder therefore holds a single subscription,
    // unless the activity also extends another listed type.
    if (CodeScanActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CodeScanREMAKINGHISTORY")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                CodeScanActivity subscriber = (CodeScanActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ReadMemoryActivity is matched by six checks. NeiCun_LianXu and NeiCun_LianXu1 are separate
    // tag strings with separate handlers, onEvent and NeiCun_LianXu1, so each is a subscription of
    // its own.
    if (ReadMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("NeiCun_LianXu")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadMemoryActivity subscriber = (ReadMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WriteParamsActivity is matched by five checks. Bluetooth_ReadParamsFlag calls
    // onReceiveReadData, the same name WriteMemoryActivity uses for Bluetooth_ReadMemoryFlag.
    if (WriteParamsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ReadParamsFlag")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteParamsActivity subscriber = (WriteParamsActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onReceiveReadData((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Nine fragment types subscribe to getCountermeasuresFail, the same nine that subscribe to
    // getCountermeasuresForTroubleshoot. Each calls a no-argument
    // onGetCountermeasuresForTroubleshoot2Fail(), and the item is not read.
    if (ControlRealTimeFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlRealTimeFragment subscriber = (ControlRealTimeFragment) bindObject;

                // No type test precedes this call, so any item on getCountermeasuresFail triggers
                // it.
                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // NeiCun and NeiCun_LianXu both carry Strings for ReadMemoryActivity but call different
    // handlers, NeiCun and onEvent.
    if (ReadMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("NeiCun")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadMemoryActivity subscriber = (ReadMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.NeiCun((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FLOORPRESETABLE carries a List for onEvent2. A String posted on it is dropped, because only
    // FLOORPRESETABLE_SAOYISAO sends Strings to onEvent.
    if (FloorPresetTableActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FLOORPRESETABLE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FloorPresetTableActivity subscriber = (FloorPresetTableActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FlashFilePathActivity also subscribes to Flash_Name, and both call onEvent1 with the String.
    // ReadWriteFlashActivity also has an onEvent1 that takes a List, used for FLASH_XIE. The cast
    // decides which overload is called, at compile time, not the tag.
    if (ReadWriteFlashActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Flash_Name")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadWriteFlashActivity subscriber = (ReadWriteFlashActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent1((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // SelectPathActivity is matched by two checks. LUJING needs a BaseReponse. MOVEFILE ignores
    // its item.
    if (SelectPathActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("LUJING")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                SelectPathActivity subscriber = (SelectPathActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onEvent((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WriteMemoryActivity subscribes to the same tag. A single post calls both activities'
    // handlers when both are bound, through separate subscriptions.
    if (WriteParamsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Writtentotheend")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteParamsActivity subscriber = (WriteParamsActivity) bindObject;
                subscriber.Writtentotheend();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // CodeActivity also subscribes to QUANXIAN1 further down. QUANXIAN here ignores its item,
    // while QUANXIAN1 requires a String.
    if (CodeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                CodeActivity subscriber = (CodeActivity) bindObject;
                subscriber.QUANXIAN();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // HomeActivity pairs HOMEFAULTCODE_SUCCESS with HOMEFAULTCODE_ERROR. The success tag needs a
    // BaseReponse for onEvent; the error tag calls onHomeFaultCodeError() for any item.
    // SettingActivity's FAULTCODE_SUCCESS is a different tag string with its own onEvent.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("HOMEFAULTCODE_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onEvent((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Only HomeActivity subscribes to Bluetooth_CPUCODE, and only String items are forwarded.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_CPUCODE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_CPUCODE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Each of the four fault record fragments has a ...FlagRead tag that feeds a List into a
    // handler named KongZhiShiShi: Bluetooth_FaultManageRecordFlagRead here, and
    // Bluetooth_FaultMaintainRecordFlagRead, Bluetooth_AlertRecordFlagRead and
    // Bluetooth_FaultRecordFlagRead further down. ControlRealTimeFragment's
    // Bluetooth_KongZhiShiShi reaches a handler of the same name.
    if (FaultManageRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_FaultManageRecordFlagRead")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultManageRecordFragment subscriber = (FaultManageRecordFragment) bindObject;
                if (o instanceof List) {
                  subscriber.KongZhiShiShi((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultMaintainRecordFragment is matched by five checks: Bluetooth_ELE200TYPE,
    // getCountermeasuresForTroubleshoot, getCountermeasuresFail, Bluetooth_Et and its ...FlagRead
    // tag. The other three fault record fragments are subscribed to the same five-tag set.
    if (FaultMaintainRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultMaintainRecordFragment subscriber = (FaultMaintainRecordFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ReadFloorPresetTableActivity is matched by four checks. Bluetooth_ReadTable and
    // Bluetooth_XieRuReadTableAns carry Strings, LouCengYuZhiBiao_XIE carries a List, and
    // loucengyuzhibiaoChengGong calls a handler with no argument.
    if (ReadFloorPresetTableActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ReadTable")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadFloorPresetTableActivity subscriber = (ReadFloorPresetTableActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ReadTableAns((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Paired by name with getListDebuggingEle_SUCCESS. The success tag needs a List, while this
    // one calls its handler for any item.
    if (DebuggingListActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getListDebuggingEle_ERROR")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                DebuggingListActivity subscriber = (DebuggingListActivity) bindObject;

                // The handler takes no argument, so nothing about the posted item reaches the
                // activity.
                subscriber.getListDebuggingEle_ERROR();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultMaintainRecordFragment sends these Lists to getCountermeasuresForTroubleshoot2. The
    // same variant is used by the other three fault record fragments and by
    // ControlRealTimeFragment.
    if (FaultMaintainRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultMaintainRecordFragment subscriber = (FaultMaintainRecordFragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // SHANGCHUAN is the only tag here that requires a Long. The test is on the boxed type, so an
    // Integer 5 fails it and onEvent4 is not called, while a Long 5L passes.
    if (TransmissionFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("SHANGCHUAN")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TransmissionFragment subscriber = (TransmissionFragment) bindObject;
                if (o instanceof Long) {
                  subscriber.onEvent4((Long) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultRecordFragment's String handler for the shared Bluetooth_Et tag. These calls are bound
    // at compile time, so renaming a handler in any of the fault record fragments stops this file
    // compiling until the matching call here changes too.
    if (FaultRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordFragment subscriber = (FaultRecordFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ProgramInformationActivity has only this check, and no other type subscribes to
    // Bluetooth_ChengXu. Only String items reach the handler.
    if (ProgramInformationActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ChengXu")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ProgramInformationActivity subscriber = (ProgramInformationActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ChengXu((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WriteMemoryActivity also subscribes to READ_OVER, and both call onReceiveReadOver() without
    // reading the item. One post therefore makes that call in each bound instance of both
    // activities.
    if (WriteParamsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("READ_OVER")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteParamsActivity subscriber = (WriteParamsActivity) bindObject;
                subscriber.onReceiveReadOver();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // RunningstatisticsActivity's List-taking onEvent1 also listens on FLASH_XIE. Here the (List)
    // cast selects ReadWriteFlashActivity's List overload of onEvent1, not the String overload
    // used for Flash_Name.
    if (ReadWriteFlashActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FLASH_XIE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadWriteFlashActivity subscriber = (ReadWriteFlashActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent1((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // LocalPathActivity is matched by two checks. DOWNLOADFILE passes only BaseReponse items.
    // SetTime calls onEvent1() for any item and is a different tag string from Bluetooth_SetTime.
    if (LocalPathActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("DOWNLOADFILE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                LocalPathActivity subscriber = (LocalPathActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onEvent((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultRecordFragment sends this shared List tag to getCountermeasuresForTroubleshoot2. Its
    // getCountermeasuresFail subscription, further down, calls the no-argument handler.
    if (FaultRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordFragment subscriber = (FaultRecordFragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // MOVEFILE calls onEventMOVEFILE() for any item on the tag, and the payload is discarded.
    if (SelectPathActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("MOVEFILE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                SelectPathActivity subscriber = (SelectPathActivity) bindObject;

                subscriber.onEventMOVEFILE();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ClouddiskFragment is matched by three checks. CHENGGONG and DELETEFILE ignore their items,
    // while BYDATA requires a BaseReponse. FileSubpageActivity's BYDATAA is a separate tag string.
    if (ClouddiskFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CHENGGONG")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ClouddiskFragment subscriber = (ClouddiskFragment) bindObject;

                subscriber.onEvent3();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WriteParamsActivity receives Bluetooth_WriteParamsFlag and Bluetooth_ReadParamsFlag on
    // separate subscriptions and separate String handlers, so items from the two tags are never
    // passed to the same method.
    if (WriteParamsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_WriteParamsFlag")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteParamsActivity subscriber = (WriteParamsActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onReceiveWriteParamsFlag((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ManagementRealTime_Fragment subscribes to the same five tags as
    // ManagementRealTime2_Fragment: Bluetooth_guanliShiShi, Bluetooth_ELE200TYPE,
    // getCountermeasuresFail, getCountermeasuresForTroubleshoot (calling ...3) and Bluetooth_Et.
    // If one of these types ever extended the other, an instance would pass both sets of checks
    // and each of these tags would reach it twice.
    if (ManagementRealTime_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_guanliShiShi")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime_Fragment subscriber = (ManagementRealTime_Fragment) bindObject;
                if (o instanceof List) {
                  subscriber.guanliShiShi((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistoryFragment is matched by five checks: Bluetooth_Et, getCountermeasuresFail,
    // Bluetooth_ELE200TYPE, getCountermeasuresForTroubleshoot (calling ...1) and
    // Bluetooth_KongZhilishi. ControlHistory2Fragment subscribes to the same five tags.
    if (ControlHistoryFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistoryFragment subscriber = (ControlHistoryFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // A String on Bluetooth_Et reaches ManagementRealTime2_Fragment.Bluetooth_Et only after
    // passing the instanceof test inside onNext.
    if (ManagementRealTime2_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime2_Fragment subscriber = (ManagementRealTime2_Fragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // All nine subscribers of Bluetooth_ELE200TYPE apply the same String test. A non-String post
    // on this tag is therefore ignored by every one of them.
    if (ControlHistory2Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistory2Fragment subscriber = (ControlHistory2Fragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ReadMemoryActivity's handler for Bluetooth_Readmemory. WriteMemoryActivity receives items
    // from the same tag through onReceiveReadMemory.
    if (ReadMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Readmemory")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadMemoryActivity subscriber = (ReadMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Readmemory((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // QUANXIAN1 is handled two ways. PoliceBlockActivity, ElevatorFunctionActivity,
    // ApplicationProceduresActivity and CodeActivity forward only Strings to QUANXIAN1(String),
    // while RemoteSwitchActivity calls a no-argument QUANXIAN1(). For example, an Integer 1
    // reaches only RemoteSwitchActivity, while the String "1" reaches all five types.
    if (PoliceBlockActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN1")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                PoliceBlockActivity subscriber = (PoliceBlockActivity) bindObject;
                if (o instanceof String) {
                  subscriber.QUANXIAN1((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_XieFlashJinDu and Bluetooth_DuFlashJinDu are separate String tags for
    // ReadWriteFlashActivity, each with its own handler. ReadWriteFlashActivity is matched by
    // eight checks in all.
    if (ReadWriteFlashActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_XieFlashJinDu")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadWriteFlashActivity subscriber = (ReadWriteFlashActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_XieFlashJinDu((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ElevatorFunctionActivity is matched by five checks. QUANXIAN takes no argument, QUANXIAN1
    // needs a String, DTREMAKINGHISTORY a List, DTHETONGHAO a String (for onEvent) and
    // diandigongeng a String.
    if (ElevatorFunctionActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN1")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ElevatorFunctionActivity subscriber = (ElevatorFunctionActivity) bindObject;
                if (o instanceof String) {
                  subscriber.QUANXIAN1((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // HomeActivity uses CHECKUPDATE_SUCCESS_HOME and CHECKUPDATE_ERROR_HOME. SettingActivity uses
    // CHECKUPDATE_SUCCESS and CHECKUPDATE_ERROR, without the suffix, and calls handlers of the
    // same names. The two pairs are subscribed under different tag strings.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CHECKUPDATE_SUCCESS_HOME")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onCheckUpdateSuccess((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // GONE calls FileActivity.onEvent1() and VISIBLE calls onEvent2(). Neither reads the item.
    if (FileActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("GONE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FileActivity subscriber = (FileActivity) bindObject;

                // Only the arrival of an item matters here; its value is never passed on.
                subscriber.onEvent1();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // The second upload tag for UploadingCachedDataActivity, paired by name with the ORIGINAL
    // variant above. Only BaseReponse items pass.
    if (UploadingCachedDataActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("UPLOAD_CACHE_INTERFACE_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                UploadingCachedDataActivity subscriber = (UploadingCachedDataActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.UPLOAD_CACHE_INTERFACE_SUCCESS((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultManageRecordFragment sends this shared countermeasures List to the ...2 variant, like
    // the other fault record fragments.
    if (FaultManageRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultManageRecordFragment subscriber = (FaultManageRecordFragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ApplicationProceduresActivity forwards only String items on QUANXIAN1. It has a separate
    // no-argument QUANXIAN() for the QUANXIAN tag.
    if (ApplicationProceduresActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN1")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ApplicationProceduresActivity subscriber = (ApplicationProceduresActivity) bindObject;
                if (o instanceof String) {
                  subscriber.QUANXIAN1((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ManagementRealTime_Fragment's String route for Bluetooth_ELE200TYPE, matching the check
    // ManagementRealTime2_Fragment has for the same tag.
    if (ManagementRealTime_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime_Fragment subscriber = (ManagementRealTime_Fragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // DTREMAKINGHISTORY requires a List for onEvent2. DTHETONGHAO, further down, requires a String
    // for onEvent, so the two tags reach differently typed handlers in the same activity.
    if (ElevatorFunctionActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("DTREMAKINGHISTORY")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ElevatorFunctionActivity subscriber = (ElevatorFunctionActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_XieFlash and Bluetooth_DuFlash are two String tags for ReadWriteFlashActivity. The
    // first calls Bluetooth_XieFlash; the second calls bluetoothWriteCode.
    if (ReadWriteFlashActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_XieFlash")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadWriteFlashActivity subscriber = (ReadWriteFlashActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_XieFlash((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultAlertRecordFragment's ...FlagRead tag feeds a List to its KongZhiShiShi, the same shape
    // used by the other three fault record fragments.
    if (FaultAlertRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_AlertRecordFlagRead")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultAlertRecordFragment subscriber = (FaultAlertRecordFragment) bindObject;
                if (o instanceof List) {
                  subscriber.KongZhiShiShi((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // SettingActivity is matched by three checks. CHECKUPDATE_SUCCESS and FAULTCODE_SUCCESS need a
    // BaseReponse; CHECKUPDATE_ERROR takes no argument.
    if (SettingActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CHECKUPDATE_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                SettingActivity subscriber = (SettingActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onCheckUpdateSuccess((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // CHUANSHU2 needs a List for onEvent2, and CHUANSHU1 needs a String for onEvent1.
    // FileActivity's CHUANSHU is yet another tag string, with no payload check.
    if (TransmissionFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CHUANSHU2")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TransmissionFragment subscriber = (TransmissionFragment) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FileActivity's fourth tag. onEvent3() runs for any item on CHUANSHU.
    if (FileActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CHUANSHU")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FileActivity subscriber = (FileActivity) bindObject;

                subscriber.onEvent3();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // No other type subscribes to Bluetooth_LianXu, and only String items are forwarded.
    if (ReadMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_LianXu")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadMemoryActivity subscriber = (ReadMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_LianXu((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FlashSweep sends a String to ReadWriteFlashActivity.onEvent, a third handler name alongside
    // the two onEvent1 overloads.
    if (ReadWriteFlashActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FlashSweep")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadWriteFlashActivity subscriber = (ReadWriteFlashActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Calls onCheckUpdateError() for any item. This subscription shares no state in this class
    // with the one for CHECKUPDATE_SUCCESS_HOME.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CHECKUPDATE_ERROR_HOME")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;

                subscriber.onCheckUpdateError();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // DTHETONGHAO passes only Strings to ElevatorFunctionActivity.onEvent.
    // ApplicationProceduresActivity's HETONGHAO is a separate tag string.
    if (ElevatorFunctionActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("DTHETONGHAO")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ElevatorFunctionActivity subscriber = (ElevatorFunctionActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // TaskListActivity's WangLuiYiCheng and RenWU_XiaZai both ignore their items. Only
    // TaskReleaseInfoByJobNo carries data, a List.
    if (TaskListActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("WangLuiYiCheng")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TaskListActivity subscriber = (TaskListActivity) bindObject;

                subscriber.WangLuiYiCheng();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FAULTCODE_SUCCESS reaches SettingActivity.onEvent only with a BaseReponse item. Other item
    // types on this tag produce no call.
    if (SettingActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FAULTCODE_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                SettingActivity subscriber = (SettingActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onEvent((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ManualConnection forwards a String to HomeActivity. HomeActivity's other String tags are
    // Bluetooth_CPUCODE and BLE_CONNECT_STATUS.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("ManualConnection")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof String) {
                  subscriber.ManualConnection((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultRecordActivity is matched by four checks, all String-only: Bluetooth_AlertRecordFlag,
    // Bluetooth_FaultRecordFlag, Bluetooth_FaultMaintainRecordFlag and
    // Bluetooth_FaultManageRecordFlag, each going to its own receive... handler. These tags differ
    // from the fragments' ...FlagRead tags, which carry Lists.
    if (FaultRecordActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_AlertRecordFlag")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordActivity subscriber = (FaultRecordActivity) bindObject;
                if (o instanceof String) {
                  subscriber.receiveAlertRecord((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // BLE_CONNECT_STATUS reaches BluetoothSettingsActivity.setTvLabel and
    // HomeActivity.changeStatus. Both require a String, so a post must be a String to update
    // either screen.
    if (BluetoothSettingsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("BLE_CONNECT_STATUS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                BluetoothSettingsActivity subscriber = (BluetoothSettingsActivity) bindObject;
                if (o instanceof String) {
                  subscriber.setTvLabel((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WriteMemoryActivity's handler for READ_OVER. WriteParamsActivity uses the same tag and the
    // same handler name.
    if (WriteMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("READ_OVER")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteMemoryActivity subscriber = (WriteMemoryActivity) bindObject;
                subscriber.onReceiveReadOver();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // EditFloorPresetTableActivity also subscribes to Bluetooth_XieRuReadTableAns, and both call a
    // String handler of that name.
    if (ReadFloorPresetTableActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_XieRuReadTableAns")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadFloorPresetTableActivity subscriber = (ReadFloorPresetTableActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_XieRuReadTableAns((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistoryFragment's failure subscription. Any item leads to the no-argument
    // onGetCountermeasuresForTroubleshoot2Fail().
    if (ControlHistoryFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistoryFragment subscriber = (ControlHistoryFragment) bindObject;

                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // EditFloorPresetTableActivity has only this check, so its binder holds a single subscription.
    if (EditFloorPresetTableActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_XieRuReadTableAns")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                EditFloorPresetTableActivity subscriber = (EditFloorPresetTableActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_XieRuReadTableAns((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // LouCengYuZhiBiao_XIE needs a List for onEvent1. FloorPresetTableActivity's loucengyuzhibiao
    // is a different tag string, carrying a String.
    if (ReadFloorPresetTableActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("LouCengYuZhiBiao_XIE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadFloorPresetTableActivity subscriber = (ReadFloorPresetTableActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent1((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // No other type subscribes to BaoCun_DuFlash, and only Strings reach onBaoCun_DuFlash.
    if (ReadWriteFlashActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("BaoCun_DuFlash")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadWriteFlashActivity subscriber = (ReadWriteFlashActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onBaoCun_DuFlash((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // UPLOADFILE and SHIBAI call TransmissionFragment's no-argument onEvent3() and onEvent5().
    // FileActivity's onEvent3() is reached through CHUANSHU instead.
    if (TransmissionFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("UPLOADFILE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TransmissionFragment subscriber = (TransmissionFragment) bindObject;

                subscriber.onEvent3();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // SHIBAI calls onEvent5() for any item. No other type subscribes to this tag.
    if (TransmissionFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("SHIBAI")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TransmissionFragment subscriber = (TransmissionFragment) bindObject;

                subscriber.onEvent5();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlRealTimeFragment is matched by five checks. No other type subscribes to
    // Bluetooth_KongZhiShiShi, and its List goes to a handler named KongZhiShiShi, the same name
    // the fault record fragments use.
    if (ControlRealTimeFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_KongZhiShiShi")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlRealTimeFragment subscriber = (ControlRealTimeFragment) bindObject;
                if (o instanceof List) {
                  subscriber.KongZhiShiShi((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // HETONGHAO sends a String to ApplicationProceduresActivity.onEvent. PROGRAMFILEURLLIST,
    // below, sends a List to an onEvent overload; the cast picks that overload at compile time.
    if (ApplicationProceduresActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("HETONGHAO")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ApplicationProceduresActivity subscriber = (ApplicationProceduresActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ELE200StatusActivity has only this check. Bluetooth_ELE200 is a different tag string from
    // the Bluetooth_ELE200TYPE used by the fragments.
    if (ELE200StatusActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ELE200StatusActivity subscriber = (ELE200StatusActivity) bindObject;
                if (o instanceof String) {
                  subscriber.bluetoothELE200((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // PROGRAMFILEURLLIST forwards only List items, so a String posted here never reaches the
    // String overload of onEvent.
    if (ApplicationProceduresActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("PROGRAMFILEURLLIST")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ApplicationProceduresActivity subscriber = (ApplicationProceduresActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistory2Fragment's Bluetooth_Et check, the same String handler as its sibling
    // ControlHistoryFragment.
    if (ControlHistory2Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistory2Fragment subscriber = (ControlHistory2Fragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ManagementRealTime_Fragment's failure subscription. Any item calls
    // onGetCountermeasuresForTroubleshoot2Fail().
    if (ManagementRealTime_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime_Fragment subscriber = (ManagementRealTime_Fragment) bindObject;

                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultRecordFragment's failure subscription, following the same no-argument pattern as the
    // other eight subscribers of getCountermeasuresFail.
    if (FaultRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordFragment subscriber = (FaultRecordFragment) bindObject;

                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistory2Fragment and ControlHistoryFragment are the two types whose countermeasure
    // List goes to the ...1 variant.
    if (ControlHistory2Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistory2Fragment subscriber = (ControlHistory2Fragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot1((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // RenameActivity has only this check. UPDATAFILENAME calls onEvent() for any item.
    if (RenameActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("UPDATAFILENAME")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                RenameActivity subscriber = (RenameActivity) bindObject;

                subscriber.onEvent();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // CHUANSHU1 reaches onEvent1 only with a String. TransmissionFragment's List handler is
    // onEvent2, reached through CHUANSHU2.
    if (TransmissionFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CHUANSHU1")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TransmissionFragment subscriber = (TransmissionFragment) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent1((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultAlertRecordFragment sends the shared countermeasures List to the ...2 variant.
    if (FaultAlertRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultAlertRecordFragment subscriber = (FaultAlertRecordFragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // The ...3 variant, as in ManagementRealTime2_Fragment, so the two management fragments stay
    // in step for this tag.
    if (ManagementRealTime_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime_Fragment subscriber = (ManagementRealTime_Fragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot3((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ErrorCodeActivity has only this check. BluetoothDebugPageActivity also subscribes to
    // Bluetooth_GuZhang, and both use a String handler named Bluetooth_GuZhang.
    if (ErrorCodeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_GuZhang")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ErrorCodeActivity subscriber = (ErrorCodeActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_GuZhang((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // TUICHU calls HomeActivity.onEvent() with no argument. HomeActivity also has
    // onEvent(BaseReponse) for HOMEFAULTCODE_SUCCESS; the argument-free call here is a different
    // overload.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("TUICHU")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;

                subscriber.onEvent();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // RemoteSwitchActivity is the QUANXIAN1 subscriber that ignores the item. It is matched by two
    // checks in all, the other being a no-argument QUANXIAN().
    if (RemoteSwitchActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN1")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                RemoteSwitchActivity subscriber = (RemoteSwitchActivity) bindObject;

                subscriber.QUANXIAN1();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // LOGIN_onError ignores the item and calls LOGIN_onError(). Only LOGIN_SUCCESS carries a
    // checked BaseReponse.
    if (LoginActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("LOGIN_onError")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                LoginActivity subscriber = (LoginActivity) bindObject;

                subscriber.LOGIN_onError();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // CodeActivity's QUANXIAN1 handler needs a String, whereas its QUANXIAN handler takes none.
    if (CodeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN1")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                CodeActivity subscriber = (CodeActivity) bindObject;
                if (o instanceof String) {
                  subscriber.QUANXIAN1((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultMaintainRecordFragment's failure subscription; the item is discarded.
    if (FaultMaintainRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultMaintainRecordFragment subscriber = (FaultMaintainRecordFragment) bindObject;

                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // VISIBLE calls FileActivity.onEvent2() for any item.
    if (FileActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("VISIBLE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FileActivity subscriber = (FileActivity) bindObject;

                subscriber.onEvent2();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // HOMEFAULTCODE_ERROR calls onHomeFaultCodeError() whatever the item is.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("HOMEFAULTCODE_ERROR")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;

                subscriber.onHomeFaultCodeError();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultMaintainRecordFragment's Bluetooth_Et check, String-only like the other eight
    // subscribers of this tag.
    if (FaultMaintainRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultMaintainRecordFragment subscriber = (FaultMaintainRecordFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // SetTime, without the Bluetooth_ prefix, is subscribed only by LocalPathActivity and calls
    // onEvent1() for any item.
    if (LocalPathActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("SetTime")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                LocalPathActivity subscriber = (LocalPathActivity) bindObject;

                subscriber.onEvent1();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FolderFragment and TransmissionFragment also subscribe to XIAZAI_SUCCESS. Each type calls
    // its own no-argument handler: onEventSUCCESS here, XIAZAI_SUCCESS in FolderFragment,
    // onEventSUCCESS in TransmissionFragment.
    if (ApplicationProceduresActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("XIAZAI_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ApplicationProceduresActivity subscriber = (ApplicationProceduresActivity) bindObject;

                subscriber.onEventSUCCESS();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // No other type subscribes to CANSHU, and only Strings reach the handler.
    if (WriteParamsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CANSHU")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteParamsActivity subscriber = (WriteParamsActivity) bindObject;
                if (o instanceof String) {
                  subscriber.CANSHU((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_ReadMemoryFlag calls WriteMemoryActivity.onReceiveReadData with a String, the same
    // handler name WriteParamsActivity uses for Bluetooth_ReadParamsFlag.
    if (WriteMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ReadMemoryFlag")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteMemoryActivity subscriber = (WriteMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onReceiveReadData((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // No other type subscribes to Bluetooth_DuFlashJinDu, and only Strings are forwarded.
    if (ReadWriteFlashActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_DuFlashJinDu")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadWriteFlashActivity subscriber = (ReadWriteFlashActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_DuFlashJinDu((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WHUTELIST forwards a BaseReponse to whiteList. The tag WHITELIST_ERROR, further down, calls
    // onWhiteListError() for any item.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("WHUTELIST")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.whiteList((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistoryFragment's String route for Bluetooth_ELE200TYPE.
    if (ControlHistoryFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistoryFragment subscriber = (ControlHistoryFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // TaskReleaseInfoByJobNo1 is HomeActivity's own List tag, a different string from
    // TaskListActivity's TaskReleaseInfoByJobNo.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("TaskReleaseInfoByJobNo1")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof List) {
                  subscriber.TaskReleaseInfoByJobNo1((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // PlateVerificationActivity is matched by three checks. YANZHENGMA needs a PrintingBoardBean;
    // Bluetooth_WriteCode and PLATESWEEP are String-only.
    if (PlateVerificationActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("YANZHENGMA")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                PlateVerificationActivity subscriber = (PlateVerificationActivity) bindObject;
                if (o instanceof PrintingBoardBean) {
                  subscriber.YANZHENGMA((PrintingBoardBean) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FolderFragment is matched by three checks, UPDETAFILES, XIAZAI_SUCCESS and RENA, and none of
    // them reads the item.
    if (FolderFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("UPDETAFILES")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FolderFragment subscriber = (FolderFragment) bindObject;

                subscriber.onEvent();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // WHITELIST_ERROR calls onWhiteListError() for any item.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("WHITELIST_ERROR")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;

                subscriber.onWhiteListError();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_FaultRecordFlag calls receiveFaultRecord with a String. Non-String items are
    // skipped.
    if (FaultRecordActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_FaultRecordFlag")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordActivity subscriber = (FaultRecordActivity) bindObject;
                if (o instanceof String) {
                  subscriber.receiveFaultRecord((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Both ApplicationProceduresActivity's XIAZAI_ERROR and its XIAZAI_SUCCESS ignore the item.
    // TransmissionFragment also subscribes to both tags.
    if (ApplicationProceduresActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("XIAZAI_ERROR")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ApplicationProceduresActivity subscriber = (ApplicationProceduresActivity) bindObject;

                subscriber.onEventERROR();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ApplicationProceduresActivity's no-argument QUANXIAN(), one of the five QUANXIAN
    // subscribers.
    if (ApplicationProceduresActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ApplicationProceduresActivity subscriber = (ApplicationProceduresActivity) bindObject;

                subscriber.QUANXIAN();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // SetTimeActivity's second check. Bluetooth_XieTime goes to a String handler of the same name.
    if (SetTimeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_XieTime")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                SetTimeActivity subscriber = (SetTimeActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_XieTime((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ManagementRealTime2_Fragment's failure subscription; the item is discarded.
    if (ManagementRealTime2_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime2_Fragment subscriber = (ManagementRealTime2_Fragment) bindObject;

                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // NEICUN is a WriteMemoryActivity tag. ReadMemoryActivity subscribes to NeiCun, a different
    // string, so the two activities have separate subscriptions.
    if (WriteMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("NEICUN")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                WriteMemoryActivity subscriber = (WriteMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.NEICUN((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultManageRecordFragment's failure subscription; any item triggers the call.
    if (FaultManageRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultManageRecordFragment subscriber = (FaultManageRecordFragment) bindObject;

                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // RunningstatisticsActivity is matched by four checks. FLASH_XIE carries a List;
    // Bluetooth_QingKongRunnung, Bluetooth_Runnung and Bluetooth_XieRuRunnung carry Strings.
    if (RunningstatisticsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FLASH_XIE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                RunningstatisticsActivity subscriber = (RunningstatisticsActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent1((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // The success side of the getListDebuggingEle pair. Only a List reaches
    // getListDebuggingEle_SUCCESS.
    if (DebuggingListActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getListDebuggingEle_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                DebuggingListActivity subscriber = (DebuggingListActivity) bindObject;
                if (o instanceof List) {
                  subscriber.getListDebuggingEle_SUCCESS((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultRecordFragment's String route for Bluetooth_ELE200TYPE.
    if (FaultRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordFragment subscriber = (FaultRecordFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // RemoteSwitchActivity's no-argument QUANXIAN().
    if (RemoteSwitchActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                RemoteSwitchActivity subscriber = (RemoteSwitchActivity) bindObject;

                subscriber.QUANXIAN();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultManageRecordFragment's String route for Bluetooth_ELE200TYPE.
    if (FaultManageRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultManageRecordFragment subscriber = (FaultManageRecordFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ListHETONGHAO calls CodeActivity.onEvent() with no argument, unlike
    // ApplicationProceduresActivity's HETONGHAO, which forwards a String.
    if (CodeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("ListHETONGHAO")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                CodeActivity subscriber = (CodeActivity) bindObject;

                subscriber.onEvent();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // CHECKUPDATE_ERROR calls SettingActivity.onCheckUpdateError() for any item.
    if (SettingActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("CHECKUPDATE_ERROR")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                SettingActivity subscriber = (SettingActivity) bindObject;

                subscriber.onCheckUpdateError();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_DuFlash calls bluetoothWriteCode. PlateVerificationActivity has a handler of the
    // same name but reaches it through Bluetooth_WriteCode, so the two activities share a method
    // name, not a tag.
    if (ReadWriteFlashActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_DuFlash")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadWriteFlashActivity subscriber = (ReadWriteFlashActivity) bindObject;
                if (o instanceof String) {
                  subscriber.bluetoothWriteCode((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_FaultMaintainRecordFlag calls receiveFaultMaintainRecord, String-only.
    if (FaultRecordActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_FaultMaintainRecordFlag")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordActivity subscriber = (FaultRecordActivity) bindObject;
                if (o instanceof String) {
                  subscriber.receiveFaultMaintainRecord((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistoryFragment's countermeasures List goes to the ...1 variant.
    if (ControlHistoryFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistoryFragment subscriber = (ControlHistoryFragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot1((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultAlertRecordFragment's String route for Bluetooth_ELE200TYPE.
    if (FaultAlertRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultAlertRecordFragment subscriber = (FaultAlertRecordFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // No other type subscribes to Bluetooth_QingKongRunnung, and only Strings are forwarded.
    if (RunningstatisticsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_QingKongRunnung")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                RunningstatisticsActivity subscriber = (RunningstatisticsActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_QingKongRunnung((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // AddFolderActivity has only this check. ADDFOLDER calls onEvent() for any item.
    if (AddFolderActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("ADDFOLDER")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                AddFolderActivity subscriber = (AddFolderActivity) bindObject;

                subscriber.onEvent();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // BYDATA is the ClouddiskFragment tag that carries data. Only a BaseReponse reaches onEvent.
    if (ClouddiskFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("BYDATA")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ClouddiskFragment subscriber = (ClouddiskFragment) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onEvent((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // neicun_XIE hands a List to ReadMemoryActivity.onEvent1. ReadMemoryActivity's other five tags
    // carry Strings.
    if (ReadMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("neicun_XIE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadMemoryActivity subscriber = (ReadMemoryActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent1((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // loucengyuzhibiaoChengGong calls its handler for any item.
    if (ReadFloorPresetTableActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("loucengyuzhibiaoChengGong")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadFloorPresetTableActivity subscriber = (ReadFloorPresetTableActivity) bindObject;

                subscriber.loucengyuzhibiaoChengGong();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // HomeActivity's BLE_CONNECT_STATUS handler is changeStatus, String-only, alongside
    // BluetoothSettingsActivity.setTvLabel on the same tag.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("BLE_CONNECT_STATUS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;
                if (o instanceof String) {
                  subscriber.changeStatus((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // PoliceBlockActivity's second check: a no-argument QUANXIAN().
    if (PoliceBlockActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("QUANXIAN")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                PoliceBlockActivity subscriber = (PoliceBlockActivity) bindObject;

                subscriber.QUANXIAN();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // No other type subscribes to diandigongeng, and only Strings reach the handler.
    if (ElevatorFunctionActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("diandigongeng")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ElevatorFunctionActivity subscriber = (ElevatorFunctionActivity) bindObject;
                if (o instanceof String) {
                  subscriber.diandigongeng((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultRecordFragment's ...FlagRead tag feeds a List to KongZhiShiShi.
    if (FaultRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_FaultRecordFlagRead")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordFragment subscriber = (FaultRecordFragment) bindObject;
                if (o instanceof List) {
                  subscriber.KongZhiShiShi((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultAlertRecordFragment's failure subscription; the item is discarded.
    if (FaultAlertRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultAlertRecordFragment subscriber = (FaultAlertRecordFragment) bindObject;

                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_WriteCode calls PlateVerificationActivity.bluetoothWriteCode with a String.
    if (PlateVerificationActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_WriteCode")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                PlateVerificationActivity subscriber = (PlateVerificationActivity) bindObject;
                if (o instanceof String) {
                  subscriber.bluetoothWriteCode((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // BluetoothDebugPageActivity's Bluetooth_SetTime handler, the same name and String test as in
    // SetTimeActivity.
    if (BluetoothDebugPageActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_SetTime")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                BluetoothDebugPageActivity subscriber = (BluetoothDebugPageActivity) bindObject;
                if (o instanceof String) {
                  subscriber.bluetoothSetTime((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_Runnung calls bluetoothRunnung with a String.
    if (RunningstatisticsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Runnung")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                RunningstatisticsActivity subscriber = (RunningstatisticsActivity) bindObject;
                if (o instanceof String) {
                  subscriber.bluetoothRunnung((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FolderFragment calls its no-argument XIAZAI_SUCCESS() for any item on this shared tag.
    if (FolderFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("XIAZAI_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FolderFragment subscriber = (FolderFragment) bindObject;

                subscriber.XIAZAI_SUCCESS();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // NeiCun_LianXu1 forwards a String to a handler of the same name.
    if (ReadMemoryActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("NeiCun_LianXu1")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ReadMemoryActivity subscriber = (ReadMemoryActivity) bindObject;
                if (o instanceof String) {
                  subscriber.NeiCun_LianXu1((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // DELETEFILE calls ClouddiskFragment.OnEventDelete() for any item.
    if (ClouddiskFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("DELETEFILE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ClouddiskFragment subscriber = (ClouddiskFragment) bindObject;

                subscriber.OnEventDelete();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlRealTimeFragment's Bluetooth_Et check, String-only.
    if (ControlRealTimeFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlRealTimeFragment subscriber = (ControlRealTimeFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // GENGGAI_MINGZI calls HomeActivity.GENGGAI_MINGZI() for any item.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("GENGGAI_MINGZI")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;

                subscriber.GENGGAI_MINGZI();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistoryFragment and ControlHistory2Fragment both subscribe to Bluetooth_KongZhilishi,
    // each forwarding a List to KongZhilishi.
    if (ControlHistoryFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_KongZhilishi")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistoryFragment subscriber = (ControlHistoryFragment) bindObject;
                if (o instanceof List) {
                  subscriber.KongZhilishi((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FeedBack_SUCCESS reaches a handler named AddOperationLog on Feedback1Activity. HomeActivity
    // also has an AddOperationLog, reached through the AddOperationLog tag, so the method name is
    // shared but the tags are not.
    if (Feedback1Activity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("FeedBack_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                Feedback1Activity subscriber = (Feedback1Activity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.AddOperationLog((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_XieRuRunnung calls bluetoothXieRuRunnung, String-only.
    if (RunningstatisticsActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_XieRuRunnung")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                RunningstatisticsActivity subscriber = (RunningstatisticsActivity) bindObject;
                if (o instanceof String) {
                  subscriber.bluetoothXieRuRunnung((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // RENA calls FolderFragment.onEvent1() for any item.
    if (FolderFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("RENA")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FolderFragment subscriber = (FolderFragment) bindObject;

                subscriber.onEvent1();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // REMAKINGHISTORY forwards a List to ApplicationProceduresActivity.onEvent2.
    if (ApplicationProceduresActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("REMAKINGHISTORY")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ApplicationProceduresActivity subscriber = (ApplicationProceduresActivity) bindObject;
                if (o instanceof List) {
                  subscriber.onEvent2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistory2Fragment's failure subscription; the item is discarded.
    if (ControlHistory2Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresFail")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistory2Fragment subscriber = (ControlHistory2Fragment) bindObject;

                subscriber.onGetCountermeasuresForTroubleshoot2Fail();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Bluetooth_FaultManageRecordFlag calls receiveFaultManageRecord with a String.
    if (FaultRecordActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_FaultManageRecordFlag")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultRecordActivity subscriber = (FaultRecordActivity) bindObject;
                if (o instanceof String) {
                  subscriber.receiveFaultManageRecord((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ManagementRealTime_Fragment's Bluetooth_Et check, String-only.
    if (ManagementRealTime_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime_Fragment subscriber = (ManagementRealTime_Fragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlRealTimeFragment's countermeasures List goes to the ...2 variant.
    if (ControlRealTimeFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("getCountermeasuresForTroubleshoot")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlRealTimeFragment subscriber = (ControlRealTimeFragment) bindObject;
                if (o instanceof List) {
                  subscriber.getCountermeasuresForTroubleshoot2((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultAlertRecordFragment's Bluetooth_Et check, String-only.
    if (FaultAlertRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_Et")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultAlertRecordFragment subscriber = (FaultAlertRecordFragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_Et((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ControlHistory2Fragment's KongZhilishi subscription, the same tag and handler name as
    // ControlHistoryFragment's.
    if (ControlHistory2Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_KongZhilishi")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ControlHistory2Fragment subscriber = (ControlHistory2Fragment) bindObject;
                if (o instanceof List) {
                  subscriber.KongZhilishi((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // TransmissionFragment calls its no-argument onEventSUCCESS() for any item on XIAZAI_SUCCESS.
    if (TransmissionFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("XIAZAI_SUCCESS")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TransmissionFragment subscriber = (TransmissionFragment) bindObject;

                subscriber.onEventSUCCESS();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FaultMaintainRecordFragment's ...FlagRead tag feeds a List to KongZhiShiShi.
    if (FaultMaintainRecordFragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_FaultMaintainRecordFlagRead")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FaultMaintainRecordFragment subscriber = (FaultMaintainRecordFragment) bindObject;
                if (o instanceof List) {
                  subscriber.KongZhiShiShi((List) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // PLATESWEEP forwards a String to PlateVerificationActivity.onEvent.
    if (PlateVerificationActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("PLATESWEEP")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                PlateVerificationActivity subscriber = (PlateVerificationActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FlashFilePathActivity has only this check. It shares Flash_Name with ReadWriteFlashActivity,
    // and both call onEvent1 with a String.
    if (FlashFilePathActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Flash_Name")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FlashFilePathActivity subscriber = (FlashFilePathActivity) bindObject;
                if (o instanceof String) {
                  subscriber.onEvent1((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // ManagementRealTime2_Fragment's String route for Bluetooth_ELE200TYPE.
    if (ManagementRealTime2_Fragment.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_ELE200TYPE")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                ManagementRealTime2_Fragment subscriber = (ManagementRealTime2_Fragment) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_ELE200TYPE((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // RenWU_XiaZai calls TaskListActivity.RenWU_XiaZai() for any item.
    if (TaskListActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("RenWU_XiaZai")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                TaskListActivity subscriber = (TaskListActivity) bindObject;

                subscriber.RenWU_XiaZai();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // FileSubpageActivity has only this check. BYDATAA passes only BaseReponse items to onEvent.
    if (FileSubpageActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("BYDATAA")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                FileSubpageActivity subscriber = (FileSubpageActivity) bindObject;
                if (o instanceof BaseReponse) {
                  subscriber.onEvent((BaseReponse) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // BluetoothDebugPageActivity's Bluetooth_GuZhang handler, shared by name and tag with
    // ErrorCodeActivity.
    if (BluetoothDebugPageActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("Bluetooth_GuZhang")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                BluetoothDebugPageActivity subscriber = (BluetoothDebugPageActivity) bindObject;
                if (o instanceof String) {
                  subscriber.Bluetooth_GuZhang((String) o);
                }
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // USER_AUTH_UPDATE_ERROR calls its handler for any item, while USER_AUTH_UPDATE requires a
    // UserAuthority.
    if (HomeActivity.class.isAssignableFrom(bindObject.getClass())) {
      apolloBinder.add(Apollo.toFlowable("USER_AUTH_UPDATE_ERROR")
          .subscribeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.IO))
          .observeOn(Apollo.getSchedulerProvider().get(SchedulerProvider.Tag.MAIN))
          .subscribeWith(new DisposableSubscriber<Object>() {
            @SuppressWarnings("ALL")
            @Override
            public void onNext(Object o) {
              try {
                HomeActivity subscriber = (HomeActivity) bindObject;

                subscriber.USER_AUTH_UPDATE_ERROR();
              } catch (Exception e) {

              }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
          }));
    }

    // Returned whether or not any check matched. For a type absent from every test, nothing has
    // been added to it.
    return apolloBinder;
  }
}
