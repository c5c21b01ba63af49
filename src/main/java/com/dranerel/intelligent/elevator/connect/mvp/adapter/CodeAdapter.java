/*
 * Shows contract numbers, one per row, with an image that forwards taps to a shared click
 * listener. Each image is tagged with the item's id so the listener can tell rows apart by reading
 * the view's tag. setSmecnoList and onSetOnclick only store their argument. The caller must notify
 * the adapter, and a new listener reaches rows at their next bind.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalContractNumberBean;

import java.util.ArrayList;
import java.util.List;

public class CodeAdapter extends RecyclerView.Adapter<CodeAdapter.VH> {
    private View inflate;
    private List<OriginalContractNumberBean> list = new ArrayList<>();
    private Activity activity;
    private View.OnClickListener ClickListener;

    public CodeAdapter(Activity activity) {
       this.activity = activity;
    }

    public void setSmecnoList(List<OriginalContractNumberBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(activity).inflate(R.layout.code_itme, viewGroup, false);
        return new VH(inflate);
    }


    public void onSetOnclick(View.OnClickListener listener) {
        this.ClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.textView.setText(list.get(i).getEleContractNo());
        vh.imageView.setOnClickListener(ClickListener);
        // The tag is the bean's id rather than the row position, so it follows the item if the
        // list is reordered.
        vh.imageView.setTag(list.get(i).getId());

    }

    @Override
    public int getItemCount() {
        // setSmecnoList may store null, and the row count is then zero.
        return list != null ? list.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;

        public VH(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_codeName);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
