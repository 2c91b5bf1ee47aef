package com.mellevia.tucao.view.main.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.mvp.MVPBaseFragment;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.view.search.SearchActivity;
import com.mellevia.tucao.view.tucaoquan.TucaoQuanActivity;
import com.mellevia.tucao.weight.lgrecycleadapter.LGRecycleViewAdapter;
import com.mellevia.tucao.weight.lgrecycleadapter.LGViewHolder;

import java.util.List;

/**
 * Home tab: a search entry and the list of circles; a circle opens TucaoQuanActivity.
 */
public class HomeFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View {
    private RecyclerView recycleView;
    private List<TuCaoListBO> list;

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fra_home, container, false);
        view.findViewById(R.id.search_layout).setOnClickListener(v -> gotoActivity(SearchActivity.class, false));
        recycleView = view.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HttpServerImpl.getTsukkomiMomentsList().subscribe(new HttpResultSubscriber<List<TuCaoListBO>>() {
            @Override
            public void onSuccess(List<TuCaoListBO> response) {
                list = response;
                setAdapter();
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
            }
        });
    }

    private void setAdapter() {
        LGRecycleViewAdapter<TuCaoListBO> adapter = new LGRecycleViewAdapter<TuCaoListBO>(list) {
            @Override
            public void convert(LGViewHolder holder, TuCaoListBO bo, int position) {
                holder.setImageUrl(getActivity(), R.id.quan_img, bo.getImgUrl());
                holder.setText(R.id.quan_title, bo.getTitle());
                holder.setText(R.id.quan_num, bo.getTsukkomiNum() + " 条吐槽  " + bo.getPeopleNum() + " 人");
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_home;
            }
        };
        adapter.setOnItemClickListener(R.id.item_layout, (v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("code", list.get(position).getMomentsCode());
            bundle.putSerializable("data", list.get(position));
            gotoActivity(TucaoQuanActivity.class, bundle, false);
        });
        recycleView.setAdapter(adapter);
    }
}
