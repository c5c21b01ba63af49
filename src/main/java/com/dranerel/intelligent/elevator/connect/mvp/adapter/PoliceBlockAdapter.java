/*
 * Lists PoliceBlockBean.DataBean records as cards showing contract numbers, customer, address,
 * names and a masked-state text. Tapping a card flips that record's selected flag and redraws the
 * whole list, which shows or hides the card's button row. The two buttons pass taps to the
 * listeners set through onOpenClickListener and onOffClickListener. Each button is tagged with its
 * row position so the handler can look up the record.
 */
package com.dranerel.intelligent.elevator.connect.mvp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PoliceBlockBean;

import java.util.ArrayList;
import java.util.List;

public class PoliceBlockAdapter extends RecyclerView.Adapter<PoliceBlockAdapter.VH> {

    /**
     * Must not be null, since getItemCount calls size() on it directly. setDataBeans replaces it
     * without notifying the adapter.
     */
    private List<PoliceBlockBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Used to resolve the state text colours.
     */
    private Activity activity;


    public PoliceBlockAdapter(Activity activity) {
        this.activity = activity;

    }

    public void setDataBeans(List<PoliceBlockBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
    /**
     * Set by the caller and shared by every row's onOpen button.
     */
    private View.OnClickListener onOpenClickListener;

    public void onOpenClickListener(View.OnClickListener onOpenClickListener) {
        this.onOpenClickListener = onOpenClickListener;
    }

    private View.OnClickListener onOffClickListener;

    public void onOffClickListener(View.OnClickListener onOffClickListener) {
        this.onOffClickListener = onOffClickListener;
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.policeblock_itme, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, @SuppressLint("RecyclerView") int i) {


        // The expanded state is kept in the bean, not the view, so it survives rebinding and
        // scrolling.
        vh.LL_button.setVisibility(dataBeans.get(i).isSelected() ? View.VISIBLE : View.GONE);
        // Toggles the flag and then rebinds every row, which re-evaluates the button row's
        // visibility above.
        vh.ll.setOnClickListener(v -> {
            dataBeans.get(i).setSelected(!dataBeans.get(i).isSelected());
            notifyDataSetChanged();

        });

        vh.eleContractNo.setText(dataBeans.get(i).getEleContractNo());
        vh.mntContractNo.setText(dataBeans.get(i).getMntContractNo());
        vh.customerName.setText(dataBeans.get(i).getCustomerName());
        vh.locAddress.setText(dataBeans.get(i).getLocAddress());
        vh.eleLocalName.setText(dataBeans.get(i).getEleLocalName());
        vh.buildingName.setText(dataBeans.get(i).getBuildingName());
        vh.maskedStateMeaning.setText(dataBeans.get(i).getMaskedStateMeaning());

        // Needs an exact match with the literal "正常". A match gets a green colour and a hidden
        // onOff button; any other text gets a red colour.
        if (dataBeans.get(i).getMaskedStateMeaning().equals("正常")) {
            vh.maskedStateMeaning.setTextColor(activity.getResources().getColor(R.color.color_light_green));
            vh.onOff.setVisibility(View.GONE);
        } else {
            vh.maskedStateMeaning.setTextColor(activity.getResources().getColor(R.color.red_error));
        }

        // The position tag is how the shared open and off handlers know which record was tapped.
        vh.onOpen.setTag(i);
        vh.onOpen.setOnClickListener(onOpenClickListener);
        vh.onOff.setTag(i);
        vh.onOff.setOnClickListener(onOffClickListener);
        // A non-recyclable holder is not reused for another position. State set here, such as the
        // hidden onOff button, therefore does not carry over to a different record.
        vh.setIsRecyclable(false);


    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    /**
     * Caches the views of the policeblock_itme layout so binding does not search for them again.
     */
    public class VH extends RecyclerView.ViewHolder {
        LinearLayout ll;
        LinearLayout LL_button;
        TextView eleContractNo;
        TextView mntContractNo;
        TextView customerName;
        TextView locAddress;
        TextView eleLocalName;
        TextView buildingName;
        TextView maskedStateMeaning;
        TextView onOpen;
        TextView onOff;

        public VH(@NonNull View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
            LL_button = itemView.findViewById(R.id.LL_button);
            eleContractNo = itemView.findViewById(R.id.eleContractNo);
            mntContractNo = itemView.findViewById(R.id.mntContractNo);
            customerName = itemView.findViewById(R.id.customerName);
            locAddress = itemView.findViewById(R.id.locAddress);
            eleLocalName = itemView.findViewById(R.id.eleLocalName);
            buildingName = itemView.findViewById(R.id.buildingName);
            maskedStateMeaning = itemView.findViewById(R.id.maskedStateMeaning);
            onOpen = itemView.findViewById(R.id.onOpen);
            onOff = itemView.findViewById(R.id.onOff);

        }
    }


}
