/*
 * A bottom sheet that saves or shares one image whose link and title newInstance puts in static
 * fields, so the latest newInstance call decides what any sheet acts on. Saving loads the image
 * with Picasso into a SaveImageHelper while a progress dialog is shown; sharing fetches the bitmap
 * on a new thread, inserts it into MediaStore and starts an ACTION_SEND intent. Both paths first
 * check storage write permission and, without it, request it under RC_STORAGE_PERM, after which
 * EasyPermissions can rerun the annotated method. status records which action was chosen last.
 */
package com.almevik.connectevent.views.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.almevik.connectevent.MyApplication;
import com.almevik.connectevent.R;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.SaveImageHelper;
import com.almevik.connectevent.utils.TimeUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Calendar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BottomSheetFragment extends BottomSheetDialogFragment implements AppConstant {
    private Bitmap mBitmap;
    public static String url = "";
    /**
     * Public and static, so the last chosen action, SAVE or SHARE, can be read outside this
     * instance.
     */
    public static ImageStatus status;
    public static String titleUrl  = "";
    /**
     * Picasso holds its targets weakly and the sheet closes before the image comes, so the image
     * being saved is held here until it lands.
     */
    private static Target saveTarget;

    @OnClick(R.id.btn_save_sdcard)
    void onClickSaveSDCard(){
        saveSDCard();
    }

    /**
     * EasyPermissions may invoke this again after the storage permission for RC_STORAGE_PERM is
     * granted.
     */
    @AfterPermissionGranted(DocumentFragment.RC_STORAGE_PERM)
    public void saveSDCard(){
        // Dismissed first, so the sheet closes whether the save starts or a permission request is
        // shown.
        dismiss();
        status = ImageStatus.SAVE;
        if (EasyPermissions.hasPermissions(MyApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The file is named by the current time in milliseconds, e.g. a time of 1234567890 ms
            // gives 1234567890.png.
            String fileName = Calendar.getInstance().getTimeInMillis()+".png";
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.title_download));
            // show both builds and displays the dialog, so it is on screen before the load starts.
            AlertDialog progressDialog = builder.show();
            saveTarget = new SaveImageHelper(getContext(),
                    progressDialog, getActivity().getContentResolver(),
                    fileName, getResources().getString(R.string.title_image));
            // Picasso loads asynchronously and delivers the result to the target held in
            // saveTarget.
            Picasso.get().load(url).into(saveTarget);
        }else {
            EasyPermissions.requestPermissions(getActivity(), getContext().getString(R.string.rationale_record),
                    DocumentFragment.RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @OnClick(R.id.btn_share)
    void onClickShare(){
        // Set before the permission check, so it reads SHARE even while the share waits on a
        // permission request.
        status = ImageStatus.SHARE;
        sendShareIntent();
    }

    /**
     * Link and title go into static fields, not the arguments Bundle, so they are not restored
     * with the fragment and a later call changes them for any open sheet.
     */
    public static BottomSheetFragment newInstance(String link, String title) {
        url = link;
        titleUrl = title;
        Bundle args = new Bundle();
        BottomSheetFragment fragment = new BottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @AfterPermissionGranted(DocumentFragment.RC_STORAGE_PERM)
    private void sendShareIntent() {
        if (EasyPermissions.hasPermissions(MyApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The download, the MediaStore insert and the intent launch all run on this new
            // thread, off the main thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mBitmap = TimeUtil.getBitmapFromURL(BottomSheetFragment.url);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        // insertImage returns the new image's content URI as a string, which is
                        // parsed for EXTRA_STREAM.
                        String pathOfBmp = MediaStore.Images.Media.insertImage(MyApplication.getAppContext().getContentResolver(), mBitmap,
                                titleUrl, null);
                        Uri bmpUri = Uri.parse(pathOfBmp);
                        // The text is the title, " : ", then the link; a title Poster gives
                        // "Poster : " followed by the url.
                        share.putExtra(Intent.EXTRA_TEXT, titleUrl+" : "+url);
                        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        // The wildcard type lets any app that accepts content offer to receive
                        // both the text and the image.
                        share.setType("*/*");
                        getContext().startActivity(share);
                        dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }else {
            EasyPermissions.requestPermissions(getActivity(), getContext().getString(R.string.rationale_record),
                    DocumentFragment.RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.bottom_sheet, container, false);
        // Binding against the inflated view wires the save and share button clicks.
        ButterKnife.bind(this,v);
        return v;
    }
}
