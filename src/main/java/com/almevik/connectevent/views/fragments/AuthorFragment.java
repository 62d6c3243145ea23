/*
 * Shows a list of authors in a RecyclerView fed by AuthorViewModel's LiveData source.
 * registerViewModel initialises the view model and subscribes; each emitted list goes to
 * updateListAuthor, which passes it to the adapter that setupRecyclerView creates during initView.
 * initView also tells the MainActivity host to use the small header and turn off swiping.
 * navigateMain clears app data, starts LoginActivity and finishes the current activity.
 */
package com.almevik.connectevent.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.AuthorItem;
import com.almevik.connectevent.navigators.AuthorNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.viewmodels.AuthorViewModel;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.adapters.AuthorAdapter;
import com.almevik.core.mvvm.MVVMFragment;

import java.util.ArrayList;

public class AuthorFragment extends MVVMFragment implements AuthorNavigator, AppConstant {

    @BindView(R.id.rcv_author)
    RecyclerView rcvAuthor;
    private AuthorViewModel viewModel;
    private AuthorAdapter authorAdapter;

    /**
     * The Bundle carries no values.
     */
    public static AuthorFragment newInstance() {
        Bundle bundle = new Bundle();
        AuthorFragment fragment = new AuthorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void registerViewModel() {
        viewModel = getViewModel(AuthorViewModel.class);
        if (viewModel != null) {
            viewModel.init();
            // The fragment is the lifecycle owner, so delivery stops once it is destroyed;
            // updateListAuthor uses authorAdapter and so relies on initView having created it.
            viewModel.getSource().observe(this, new Observer<ArrayList<AuthorItem>>() {
                @Override
                public void onChanged(ArrayList<AuthorItem> itemFiles) {
                    updateListAuthor(itemFiles);
                }
            });
        }
    }

    @Override
    public void onViewAppear() {
        super.onViewAppear();
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_bar_author);
    }

    private void setupRecyclerView() {
        // The adapter field outlives the view, so a rebuilt view reuses it with the authors
        // already added.
        if (authorAdapter == null)
            authorAdapter = new AuthorAdapter(getActivity());
        rcvAuthor.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvAuthor.setAdapter(authorAdapter);
        // Item clicks are accepted but do nothing.
        authorAdapter.setOnItemClickListener(new AuthorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setupRecyclerView();
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
    }

    @Override
    public void updateListAuthor(ArrayList<AuthorItem> authorItems) {
        authorAdapter.addAuthors(authorItems);
    }

    @Override
    public void navigateMain() {
        app.clearData(getContext());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginActivity in the task,
        // and finish then closes this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_author;
    }

    @Override
    public boolean isActionShow(int id) {
        // Only the back button, the title and the header layout are reported as shown on this
        // screen.
        return id == R.id.btnBack || id == R.id.tvTitle || id == R.id.layoutHeader;
    }
}
