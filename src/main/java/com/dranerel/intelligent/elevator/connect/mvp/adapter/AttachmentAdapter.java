/*
 * Lists attachment files by name; tapping one downloads it and opens it in another app. Each row
 * shows the real name joined to the type with a dot. A tap goes to DownloadUtil, which saves into
 * HttpApi.LuJing under the stored file name and type, and on success builds an ACTION_VIEW intent.
 * That intent carries a FileProvider content URI on Android N and later, or a file URI before, and
 * a MIME type taken from the file's extension.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.util.DownloadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.VH> {

    private Activity activity;
    /**
     * Replaced wholesale by the setter, which does not notify; getItemCount has no null guard, so
     * the list must not be null.
     */
    private List<ControlHistoryBean.AttachmentFileBean> attachmentFileBeans = new ArrayList<>();

    public AttachmentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAttachmentFileBeans(List<ControlHistoryBean.AttachmentFileBean> attachmentFileBeans) {
        this.attachmentFileBeans = attachmentFileBeans;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(activity).inflate(R.layout.recycleview_attachments, viewGroup, false);

        return new VH(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        // The label uses getFileRealName, while the download saves under getFileName; for real
        // name "report" and type "pdf" the row reads "report.pdf".
        vh.attachmentName.setText(attachmentFileBeans.get(i).getFileRealName() + "." + attachmentFileBeans.get(i).getFileType());
        vh.attachmentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind index, so a
                // tap after the list shifts still picks the row now shown.
                int position = vh.getAdapterPosition();
                startDownload(v, attachmentFileBeans.get(position));
            }
        });
    }

    public void startDownload(View v, ControlHistoryBean.AttachmentFileBean attachmentFileBean) {

        // Only onDownloadSuccess acts; the progress, failure and file callbacks do nothing, so a
        // failed download shows no message.
        DownloadUtil.get().download(attachmentFileBean.getDownloadAddress(), HttpApi.LuJing, attachmentFileBean.getFileName() + "." + attachmentFileBean.getFileType(), 0, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file, String fileName, String size) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri;
                Log.d("asdqqgqgqgqg", "onDownloadSuccess: mimetype " + getMimeType(file));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Log.d("asdqqgqgqgqg", "onDownloadSuccess: " + activity.getExternalFilesDir(null) + "/download/");
                    uri = FileProvider.getUriForFile(activity, "com.dranerel.intelligent.elevator.connect.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }

                // The grant flags let the viewing app read and write through the content URI for
                // this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(uri, getMimeType(file));
                // If no installed app handles this URI and type, Android throws
                // ActivityNotFoundException from this call.
                activity.startActivityForResult(intent, 100);
            }

            @Override
            public void onDownloading(int progress, String fileName, String size) {

            }

            @Override
            public void onDownloadFailed(Exception e, String fileName, String size) {

            }

            @Override
            public void onDownloadFile(String fileName, String size) {

            }
        });
    }

    public static String getMimeType(File file) {
        String suffix = getSuffix(file);
        if (suffix == null) {
            return "*/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (type != null && !type.isEmpty()) {
            return type;
        }
        return "*/*";
    }

    private static String getSuffix(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }
        String fileName = file.getName();
        if (fileName.equals("") || fileName.endsWith(".")) {
            return null;
        }
        // lastIndexOf takes only the last part, so "archive.tar.gz" yields "gz"; Locale.US keeps
        // lower-casing independent of the device language.
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return attachmentFileBeans.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView attachmentName;

        public VH(@NonNull View itemView) {
            super(itemView);
            attachmentName = itemView.findViewById(R.id.tv_one_attachment);
        }
    }
}
