/*
 * Lists downloaded task packages, showing each one's number and name and the first ten characters
 * of its deadline. Tapping a row reads the package's UTF-8 text file from under HttpApi.LuJing and
 * parses it into a ReWuBean.DataBean. A null result shows an error toast. Otherwise the task's
 * description and name go into the Singleton, the zip name is saved through SPutil under
 * "ZipName", and TaskDetailsActivity opens with the package bean.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.activity.TaskDetailsActivity;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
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

public class TackList1Adapter extends RecyclerView.Adapter<TackList1Adapter.VH> {
    private Activity activity;
    private List<TaskPackageBean> taskPackageBeans = new ArrayList<>();
    private View.OnClickListener onClickListener;
    private View inflate;

    public TackList1Adapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(activity).inflate(R.layout.tacklist1_itme, viewGroup, false);
        return new VH(inflate);
    }

    public void onSCOnclick(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setTaskPackageBeans(List<TaskPackageBean> taskPackageBeans) {
        this.taskPackageBeans = taskPackageBeans;
    }

    @Override
    public void onBindViewHolder(VH vh, final int i) {
        final Singleton mSingleton = Singleton.getInstance();
        SingletonRenWu.getInstance();
        vh.name.setText(taskPackageBeans.get(i).getTaskNumber() + " " + taskPackageBeans.get(i).getTaskName());
        // Keeps the first ten characters of the deadline. A deadline shorter than ten characters
        // makes substring throw StringIndexOutOfBoundsException.
        vh.time.setText("截止时间 " + taskPackageBeans.get(i).getDeadline().substring(0, 10));
        vh.img.setVisibility(View.GONE);
        vh.itemView.setOnClickListener(v -> {
            StringBuffer stringBuffer = new StringBuffer();
            FileInputStream fis = null;
            try {
                // The file sits in a folder named after the zip and has the same name plus ".txt",
                // so zip name X gives LuJing/X/X.txt.
                fis = new FileInputStream(HttpApi.LuJing + "/" + taskPackageBeans.get(i).getZipName() + "/" + taskPackageBeans.get(i).getZipName() + ".txt");
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
                int ch;
                // The file is read one character at a time on the click's thread until read
                // returns -1 at the end of the stream.
                while ((ch = in.read()) > -1) {
                    stringBuffer.append((char) ch);
                }
                in.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing fis in finally also covers the case where reading throws before in.close
                // runs.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If the read failed, the buffer holds nothing or only part of the file. A null parse
            // result leads to the toast and nothing else.
            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(stringBuffer.toString(), ReWuBean.DataBean.class);
            if (dataBean == null) {
                ToastUtils.showToast("任务文件有误，请查看管理后台或者重新发布");
            } else {
                // Concatenating with "" turns a null field into the text "null".
                mSingleton.put("TaskDescribe", dataBean.getTaskDescribe() + "");
                mSingleton.put("taskName", dataBean.getTaskName() + "");
                SPutil.setString(activity, "ZipName", taskPackageBeans.get(i).getZipName() + "");
                // The package bean travels as an intent extra, so TaskPackageBean must be a type
                // putExtra accepts.
                activity.startActivity(new Intent(activity, TaskDetailsActivity.class).putExtra("xiazai", "3").putExtra("taskPackageBean", taskPackageBeans.get(i)));
            }
        });
        // Holders of this adapter are never recycled, so each row keeps the holder it was bound
        // with.
        vh.setIsRecyclable(false);
    }

    /**
     * Returns true as soon as one package's file name contains s anywhere, so a file name "abc"
     * matches "b". An empty list gives false.
     */
    public static boolean isHaves(List<TaskPackageBean> strs, String s) {
        int i = 0;
        for (; i < strs.size(); i++) {
            if (strs.get(i).getFileName().indexOf(s) != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return taskPackageBeans != null ? taskPackageBeans.size() : 0;
    }


    public class VH extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView time;
        private final ImageView img;
        private final ImageView shoucang;

        public VH(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            img = (ImageView) view.findViewById(R.id.img);
            shoucang = (ImageView) view.findViewById(R.id.shoucang);
        }
    }
}
