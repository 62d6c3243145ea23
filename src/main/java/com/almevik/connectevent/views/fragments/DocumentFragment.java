/*
 * Lists document files from DocumentViewModel and opens one in DocumentDetailFragment when tapped.
 * registerViewModel initialises the view model and observes its source; each emitted list of
 * Document groups is flattened by handing each group's files to the adapter. A tap stores the file
 * in MainActivity.itemFile and, if storage write permission is held, switches to the detail
 * screen; otherwise it requests the permission under RC_STORAGE_PERM. Leaving this screen clears
 * MainActivity.itemFile, and navigateMain clears app data and returns to LoginActivity.
 */
package com.almevik.connectevent.views.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.almevik.connectevent.R;
import com.almevik.connectevent.models.Document;
import com.almevik.connectevent.models.File;
import com.almevik.connectevent.navigators.DocumentNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.viewmodels.DocumentViewModel;
import com.almevik.connectevent.views.activities.LoginActivity;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.adapters.DocumentAdapter;
import com.almevik.core.mvvm.MVVMFragment;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DocumentFragment extends MVVMFragment implements DocumentNavigator, AppConstant {

    /**
     * Request code for the storage permission; BottomSheetFragment and MainActivity use it too.
     */
    public static final int RC_STORAGE_PERM = 123;
    @BindView(R.id.rcv_document)
    RecyclerView rcvDocument;
    private DocumentViewModel viewModel;
    private DocumentAdapter documentAdapter;

    public static DocumentFragment newInstance() {
        Bundle bundle = new Bundle();
        DocumentFragment fragment = new DocumentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void registerViewModel() {
        viewModel = getViewModel(DocumentViewModel.class);
        if (viewModel != null) {
            viewModel.init();
            // Emissions go to updateListDocument, which relies on initView having created
            // documentAdapter.
            viewModel.getSource().observe(this, new Observer<ArrayList<Document>>() {
                @Override
                public void onChanged(ArrayList<Document> itemFiles) {
                    updateListDocument(itemFiles);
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
        return getResources().getString(R.string.title_bar_document);
    }

    private void setupRecyclerView() {
        if (documentAdapter == null)
            documentAdapter = new DocumentAdapter(getActivity());
        rcvDocument.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvDocument.setAdapter(documentAdapter);
        documentAdapter.setOnItemClickListener(new DocumentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's flat list of files, not the Document groups.
                File itemFile = documentAdapter.getItem(position);
                navigateFileDetail(itemFile);
            }
        });
    }

    @AfterPermissionGranted(DocumentFragment.RC_STORAGE_PERM)
    void navigateFileDetail(File itemFile) {

        // Stored before the permission check, so it is set even when the permission must be
        // requested first.
        MainActivity.itemFile = itemFile;
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            switchFragment(DocumentDetailFragment.newInstance(itemFile), true);
        } else {
            EasyPermissions.requestPermissions(getActivity(), getContext().getString(R.string.rationale_record),
                    DocumentFragment.RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSizeHeaderView(false);
            activity.swipeEnable(false);
        }
        setupRecyclerView();
    }
    @Override
    public void updateListDocument(ArrayList<Document> item) {
        // Files are passed group by group in list order: for groups A then B, A's files go to
        // addFiles before B's.
        for (Document it: item) {
            documentAdapter.addFiles(it.getFiles());
        }
    }

    @Override
    public void onViewDisappear() {
        super.onViewDisappear();
        // Clears the file stored when one was tapped.
        MainActivity.itemFile = null;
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
        return R.layout.fragment_document;
    }

    @Override
    public boolean isActionShow(int id) {
        // Only the back button, the title and the header layout are reported as shown on this
        // screen.
        return id == R.id.btnBack || id == R.id.tvTitle || id == R.id.layoutHeader;
    }

}
