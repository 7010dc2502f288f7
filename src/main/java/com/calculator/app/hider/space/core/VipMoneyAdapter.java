package com.calculator.app.hider.space.core;

import app.codec.StringDecoder;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.R;

import app.broadcast.VipMoneyItem;

import java.util.List;

public class VipMoneyAdapter extends RecyclerView.Adapter<VipMoneyAdapter.MoneyViewHolder> {
    // Khai báo biến decodedText để lưu trữ chuỗi giải mã được
    public static final String decodedText;
    public List<VipMoneyItem> items;
    public int selectedPosition = 0;
    public OnItemClickListener listener;

    // Giải mã chuỗi tĩnh từ các mảng byte
    static {
        // Khởi tạo hai mảng byte đầu vào
        byte[] firstBytes = {};
        byte[] secondBytes = {};

        // Gọi StringDecoder.decode để giải mã chuỗi
        // và lưu kết quả vào biến decodedText
        decodedText = StringDecoder.decode(firstBytes, secondBytes);
    }

    // Constructor của lớp, nhận vào danh sách các đối tượng VipMoneyItem
    public VipMoneyAdapter(List<VipMoneyItem> items) {
        this.items = items;
    }

    // Phương thức onCreateViewHolder được gọi khi RecyclerView cần tạo ViewHolder
    @NonNull
    @Override
    public MoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sử dụng LayoutInflater để inflate layout cho item của RecyclerView
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vip_money_list_item, parent, false);

        // Trả về một đối tượng MoneyViewHolder mới với itemView vừa tạo
        return new MoneyViewHolder(itemView);
    }

    // Phương thức onBindViewHolder được gọi để cập nhật dữ liệu cho ViewHolder
    @Override
    public void onBindViewHolder(@NonNull MoneyViewHolder holder, int position) {
        // Lấy đối tượng VipMoneyItem tại vị trí position
        VipMoneyItem item = items.get(position);

        // Cập nhật các thuộc tính của item lên ViewHolder
        holder.titleView.setText(item.title);
        holder.moneyView.setText(item.money);
        holder.moneyTypeView.setText(item.moneyType);
        holder.originalMoneyView.setText(item.originalMoney);

        // Xử lý sự kiện click trên itemLayout
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cập nhật vị trí được chọn và gọi phương thức onItemClick của listener
                selectedPosition = position;
                listener.onItemClick(position);
            }
        });

        // Kiểm tra vị trí được chọn hiện tại
        if (selectedPosition == position) {
            // Thay đổi background và màu chữ của item được chọn
            holder.itemLayout.setBackgroundResource(R.drawable.back_ground_border_vip_selected);
            holder.titleView.setTextColor(PrivacyApplication.getInstance().getColor(R.color.vip));
            holder.moneyView.setTextColor(PrivacyApplication.appContext.getColor(R.color.vip));
            holder.moneyTypeView.setTextColor(PrivacyApplication.appContext.getColor(R.color.vip));
            holder.originalMoneyView.setTextColor(PrivacyApplication.appContext.getColor(R.color.vip));
        } else {
            // Phục hồi background và màu chữ của các item khác
            holder.itemLayout.setBackgroundResource(R.drawable.btn_gray_ground_border);
            holder.titleView.setTextColor(PrivacyApplication.getInstance().getColor(R.color.colorTextSecondary));
            holder.moneyView.setTextColor(PrivacyApplication.appContext.getColor(R.color.colorTextSecondary));
            holder.moneyTypeView.setTextColor(PrivacyApplication.appContext.getColor(R.color.colorTextSecondary));
            holder.originalMoneyView.setTextColor(PrivacyApplication.appContext.getColor(R.color.colorTextSecondary));
        }

        // Thêm hiệu ứng gạch ngang cho TextView của tiền gốc
        holder.originalMoneyView.setPaintFlags(holder.originalMoneyView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    // Phương thức getItemCount trả về số lượng phần tử trong danh sách
    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    // Phương thức setListener để gán đối tượng lắng nghe sự kiện click
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // Interface OnItemClickListener để lắng nghe sự kiện click vào các item
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // ViewHolder của RecyclerView
    public class MoneyViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView moneyView;
        public final TextView moneyTypeView;
        public final TextView originalMoneyView;
        public final View itemLayout;

        // Constructor của MoneyViewHolder
        public MoneyViewHolder(@NonNull View view) {
            super(view);
            itemLayout = view.findViewById(R.id.layoutMoney);
            titleView = view.findViewById(R.id.tvTitle);
            moneyView = view.findViewById(R.id.tvMoney);
            moneyTypeView = view.findViewById(R.id.tvMoneyType);
            originalMoneyView = view.findViewById(R.id.tvOriMoney);
        }
    }
}
