/*
 * Binds a list of tasks where each row shows the task number, name and the first ten characters of
 * its deadline. Rows come either from released tasks, matched against the local task packages, or
 * from the packages themselves, and taskPackageBean is read in both modes. Tapping a row reads the
 * task text file under HttpApi.LuJing/<zipName>/<zipName>.txt and parses it into a
 * ReWuBean.DataBean. The description and name go to Singleton and the zip name to SPutil, and then
 * TaskDetailsActivity opens with a "xiazai" extra of "1", "2" or "3". In package mode the star
 * icon flips the collection column in the database and reloads the whole table.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.activity.TaskDetailsActivity;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists tasks in one of two modes chosen by setMode. With "1" it binds rows from
 * taskReleaseInfos; with any other value it binds rows from taskPackageBean. setMode must be
 * called before the first bind or count, because both call equals on that mode.
 */
public class TackListAdapter extends RecyclerView.Adapter<TackListAdapter.VH> {
    private Activity activity;
    /**
     * Holds only the view inflated most recently, not one per row.
     */
    private View inflate;
    private static final String TAG = "TackListAdapter";
    private List<TaskReleaseInfoByJobNoBean> taskReleaseInfos = new ArrayList<>();
    private View.OnClickListener onClickListener;
    private View.OnClickListener onscClickListener;
    /**
     * Local packages. In mode "1" they are used only to decide whether a released task is already
     * present locally.
     */
    private List<TaskPackageBean> taskPackageBean = new ArrayList<>();
    private String mode;

    public TackListAdapter(Activity activity) {
        this.activity = activity;

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(activity).inflate(R.layout.tacklist_itme, viewGroup, false);
        return new VH(inflate);
    }

    /**
     * The listener set here goes on the download icon (img) of mode "1" rows with no local
     * package. Its view tag is the row index.
     */
    public void onSCOnclick(View.OnClickListener listener) {
        onClickListener = listener;


    }

    /**
     * The listener set here goes on the star icon (shoucang) of mode "1" rows. Its view tag is the
     * row index.
     */
    public void onOnclick(View.OnClickListener listener) {
        onscClickListener = listener;


    }


    /**
     * Shows no rows; the list handed to setTaskReleaseInfos before is left as it is.
     */
    public void clearTaskReleaseInfos() {
        taskReleaseInfos = new ArrayList<>();
        notifyDataSetChanged();

    }

    /**
     * Keeps the caller's list as is and does not redraw, so the caller must call a notify method
     * afterwards.
     */
    public void setTaskReleaseInfos(List<TaskReleaseInfoByJobNoBean> taskReleaseInfos) {
        this.taskReleaseInfos = taskReleaseInfos;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Empties the current list in place, so a list passed to setTaskPackageBean is itself emptied.
     */
    public void setTaskPackageBeanclear() {
        this.taskPackageBean.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the reference and does not redraw. Toggling a star in package mode later clears this
     * list and replaces it.
     */
    public void setTaskPackageBean(List<TaskPackageBean> taskPackageBean) {
        this.taskPackageBean = taskPackageBean;
    }

    public class VH extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView time;
        private final ImageView img;
        private final ImageView shoucang;

        public VH(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            img = itemView.findViewById(R.id.img);
            shoucang = itemView.findViewById(R.id.shoucang);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        Log.e("onBindViewHolder: 1", mode);
        Singleton mSingleton = Singleton.getInstance();
        SingletonRenWu mSingleton1 = SingletonRenWu.getInstance();
        // Captured once at bind time, and the click lambdas below read it later, instead of asking
        // the holder again.
        int position = vh.getAdapterPosition();
        if (mode.equals("1")) {
            vh.shoucang.setOnClickListener(onscClickListener);
            // The row index in the tag lets one shared listener tell which row's star was tapped.
            vh.shoucang.setTag(i);

            vh.name.setText(taskReleaseInfos.get(i).getTaskNumber() + " " + taskReleaseInfos.get(i).getTaskName());
            // substring(0, 10) throws StringIndexOutOfBoundsException when the deadline has fewer
            // than ten characters.
            vh.time.setText("截止时间 " + taskReleaseInfos.get(i).getDeadline().substring(0, 10));
            // The two checks are independent. A row counts as local when some package has its task
            // number and some package, not necessarily the same one, has its zip name.
            if (containsTaskNumber(taskPackageBean, taskReleaseInfos.get(i).getTaskNumber()) && containsZipName(taskPackageBean, taskReleaseInfos.get(i).getZipName())) {
                // true when a package with this task number has collection "0", which shows
                // shoucang1. Otherwise the row shows shoucanghui.
                if (isHaves1(taskPackageBean, taskReleaseInfos.get(i).getTaskNumber())) {
                    vh.shoucang.setImageResource(R.mipmap.shoucang1);
                } else {
                    vh.shoucang.setImageResource(R.mipmap.shoucanghui);
                }
                vh.img.setVisibility(View.GONE);
                // Opens details for a task whose package exists locally (xiazai "1"), after
                // loading the task file.
                vh.itemView.setOnClickListener(v -> {

                    StringBuffer sb = new StringBuffer();
                    InputStreamReader isr = null;
                    try {
                        // Example: with zip name "abc" the path is HttpApi.LuJing +
                        // "/abc/abc.txt".
                        FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + taskReleaseInfos.get(position).getZipName() + "/" + taskReleaseInfos.get(position).getZipName() + ".txt");
                        isr = new InputStreamReader(fis, "UTF-8");
                        Reader in = new BufferedReader(isr);
                        int i1;
                        // Reads one char at a time until read() returns -1. If the file can't be
                        // opened, the exception is printed and sb stays empty.
                        while ((i1 = in.read()) > -1) {

                            sb.append((char) i1);
                        }

                        // Closing the BufferedReader also closes isr. The finally block is what
                        // closes isr when reading stops early.
                        in.close();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (isr != null) {
                            try {
                                isr.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(sb.toString(), ReWuBean.DataBean.class);
                    // A file that is missing or can't be parsed into a bean shows a toast, and the
                    // details screen is not opened.
                    if (dataBean == null) {
                        ToastUtils.showToast("任务文件有误，请查看管理后台或者重新发布");
                        return;
                    }
                    // The "" + prefix turns a null field into the text "null" rather than storing
                    // null.
                    mSingleton.put("TaskDescribe", "" + dataBean.getTaskDescribe());
                    mSingleton.put("taskName", "" + dataBean.getTaskName());
                    SPutil.setString(activity, "ZipName", "" + taskReleaseInfos.get(i).getZipName());
                    mSingleton1.put("list", taskReleaseInfos.get(i));
                    Intent intent = new Intent(activity, TaskDetailsActivity.class).putExtra("xiazai", "1");
                    activity.startActivity(intent);
                });
            } else {
                // A task with no local package shows the download icon and a grey star. Tapping
                // the row opens details with xiazai "2" and the task number.
                vh.img.setOnClickListener(onClickListener);
                vh.img.setTag(i);
                vh.img.setVisibility(View.VISIBLE);
                vh.img.setImageResource(R.mipmap.xiazai_lan);
                vh.shoucang.setImageResource(R.mipmap.shoucanghui);
                vh.itemView.setOnClickListener(v -> {
                    Log.e(TAG, "onBindViewHolder: " + taskPackageBean);


                    SPutil.setString(activity, "ZipName", "" + taskReleaseInfos.get(position).getZipName());
                    mSingleton1.put("list", taskReleaseInfos.get(position));
                    Intent intent = new Intent(activity, TaskDetailsActivity.class).putExtra("xiazai", "2").putExtra("TaskNumber", "" + taskReleaseInfos.get(position).getTaskNumber());
                    activity.startActivity(intent);
                });


            }
        } else {
            // Finds the first package whose fileName equals this row's zipName and flips that
            // database row's collection between "0" and "1". A value other than "0" or "1" is left
            // unchanged, but the table is still reloaded.
            vh.shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < taskPackageBean.size(); j++) {
                        if (taskPackageBean.get(j).getFileName().equals(taskPackageBean.get(position).getZipName())) {
                            if (taskPackageBean.get(j).getCollection().equals("0")) {
                                SQLite.update(TaskPackageBean.class).set(TaskPackageBean_Table.collection.eq("1")).where(TaskPackageBean_Table.collection.eq("0"), TaskPackageBean_Table.fileName.eq(taskPackageBean.get(position).getZipName())).execute();
                            } else if (taskPackageBean.get(j).getCollection().equals("1")) {
                                SQLite.update(TaskPackageBean.class).set(TaskPackageBean_Table.collection.eq("0")).where(TaskPackageBean_Table.collection.eq("1"), TaskPackageBean_Table.fileName.eq(taskPackageBean.get(position).getZipName())).execute();
                            }
                            // clear() empties the current list object before the field is replaced
                            // with a fresh query of every package. The redraw then counts and
                            // binds from that new list.
                            taskPackageBean.clear();
                            taskPackageBean = SQLite.select().from(TaskPackageBean.class).queryList();
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
            // Shows shoucang1 when a package with this task number has collection "0".
            if (isHaves1(taskPackageBean, taskPackageBean.get(i).getTaskNumber())) {
                vh.shoucang.setImageResource(R.mipmap.shoucang1);

            } else {
                vh.shoucang.setImageResource(R.mipmap.shoucanghui);
            }
            vh.name.setText(taskPackageBean.get(i).getTaskNumber() + " " + taskPackageBean.get(i).getTaskName());
            vh.time.setText("截止时间 " + taskPackageBean.get(i).getDeadline().substring(0, 10));

            vh.img.setVisibility(View.GONE);
            vh.itemView.setOnClickListener(v -> {
                StringBuffer sb = new StringBuffer();
                InputStreamReader isr = null;
                try {
                    FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + taskPackageBean.get(i).getZipName() + "/" + taskPackageBean.get(i).getZipName() + ".txt");
                    isr = new InputStreamReader(fis, "UTF-8");
                    Reader in = new BufferedReader(isr);
                    int i1;
                    while ((i1 = in.read()) > -1) {
                        sb.append((char) i1);
                    }

                    in.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(sb.toString(), ReWuBean.DataBean.class);
                if (dataBean == null) {
                    ToastUtils.showToast("任务文件有误，请查看管理后台或者重新发布");
                    return;
                }
                mSingleton.put("TaskDescribe", "" + dataBean.getTaskDescribe());
                mSingleton.put("taskName", "" + dataBean.getTaskName());
                SPutil.setString(activity, "ZipName", "" + taskPackageBean.get(i).getZipName());

                // Passes the whole package bean as an extra with xiazai "3". Unlike the other
                // branches, nothing is put into SingletonRenWu.
                activity.startActivity(new Intent(activity, TaskDetailsActivity.class).putExtra("xiazai", "3").putExtra("taskPackageBean", taskPackageBean.get(i)));

            });
        }


        vh.setIsRecyclable(false);//防止Item复用，避免错位

    }


    /**
     * The count follows the same mode switch as binding. A null list counts as 0, but mode must
     * already be set.
     */
    @Override
    public int getItemCount() {
        if (mode.equals("1")) {
            return taskReleaseInfos != null ? taskReleaseInfos.size() : 0;
        } else {
            return taskPackageBean != null ? taskPackageBean.size() : 0;
        }


    }

    /**
     * Linear scan that stops at the first package whose task number equals str. An empty list
     * gives false, and a package with a null task number throws NullPointerException.
     */
    public static boolean containsTaskNumber(List<TaskPackageBean> strs, String str) {
        boolean flag = false;
        Log.d(TAG, "isHaves: " + str);
        for (int i = 0; i < strs.size(); i++) {
            Log.d(TAG, "isHaves: " + strs.get(i));
            if (strs.get(i).getTaskNumber().equals(str)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Same scan as containsTaskNumber, matching on zip name instead.
     */
    public static boolean containsZipName(List<TaskPackageBean> strs, String str) {
        boolean flag = false;
        Log.d(TAG, "isHaves: " + str);
        for (int i = 0; i < strs.size(); i++) {
            Log.d(TAG, "isHaves: " + strs.get(i));
            if (strs.get(i).getZipName().equals(str)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Checks every package with this task number and returns true as soon as one has collection
     * "0". Example: collections "1" then "0" for the same number give true. No match at all gives
     * false.
     */
    public static boolean isHaves1(List<TaskPackageBean> strs, String str) {
        boolean flag = false;
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).getTaskNumber().equals(str)) {
                if ("0".equals(strs.get(i).getCollection())) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }

        }
        return flag;
    }
}
