/*
 * RecyclerView adapter for a grid of image URLs followed by one trailing add tile. Each URL is
 * loaded with Glide, and the extra slot shows the add drawable. Tapping that slot reports its
 * position to a listener set by the owner. The list is the owner's own instance, which the owner
 * changes and then rebuilds the adapter over.
 */
package com.mellevia.tucao.view.addtucao;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellevia.tucao.R;

import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHodler> {
	private Context context;
	private List<String> imageBOS;
	private onAddImageAdapterListener listener;

	AddImageAdapter(Context context, List<String> imageBOS) {
		this.context = context;
		this.imageBOS = imageBOS;
	}

	@NonNull
	@Override
	public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_add_img, null);
		return new ViewHodler(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
		// Positions at or past the list size are the add tile, for example index 2 when two URLs
		// exist.
		if (imageBOS.size() == 0 || position >= imageBOS.size()) {
			hodler.imageView.setImageResource(R.drawable.add_img);
		} else {
			Glide.with(context).load(imageBOS.get(position)).into(hodler.imageView);
		}
		hodler.imageView.setOnClickListener(view -> {
			// Only the add tile, at index size or at 0 in an empty list, reports a tap; image
			// tiles ignore taps.
			if (imageBOS.size() == 0 || position == imageBOS.size()) {
				if (listener != null) {
					listener.addImage(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// 列表为空的时候显示1 ,不足9的时候显示size+1，不小于9的时候显示9
		if (imageBOS.size() == 0) return 1;
		// Worked values: 4 URLs give 5 slots (four images plus add), and 9 or more give 9. Once
		// nine images exist there is no add tile, and entries past the ninth are not shown.
		if (imageBOS.size() < 9) {
			return imageBOS.size() + 1;
		}

		return 9;
	}

	/**
	 * The listener may stay null, and taps are then ignored.
	 */
	void setListener(onAddImageAdapterListener  listener) {
		this.listener = listener;
	}

	class ViewHodler extends RecyclerView.ViewHolder {

		ImageView imageView;

		public ViewHodler(@NonNull View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.image);
		}
	}

	public interface onAddImageAdapterListener {
		void addImage(int position);
	}
}
