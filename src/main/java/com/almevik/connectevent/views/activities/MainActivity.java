/*
 * Runs the app's main screen: a navigation drawer, a toolbar and the launch or new intents each
 * choose a fragment for container_main through switchFragment. MainViewModel supplies the drawer's
 * menu list and the login info, which sets the letter URL and the avatar. Permission results pass
 * through EasyPermissions into onPermissionsGranted, which reads static state in itemFile,
 * BottomSheetFragment and ImageOverlayView to either open a document or save or share an image.
 * handleIntent and onNewIntent share isFragmentSwitched, so the first new intent after an indexed
 * switch is not handled.
 */
package com.almevik.connectevent.views.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.almevik.connectevent.MyApplication;
import com.almevik.connectevent.R;
import com.almevik.connectevent.models.File;
import com.almevik.connectevent.models.ItemWebView;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.models.Menu;
import com.almevik.connectevent.navigators.MainNavigator;
import com.almevik.connectevent.utils.AppConstant;
import com.almevik.connectevent.utils.SaveImageHelper;
import com.almevik.connectevent.utils.TimeUtil;
import com.almevik.connectevent.viewmodels.MainViewModel;
import com.almevik.connectevent.views.adapters.ListMenuAdapter;
import com.almevik.connectevent.views.custom.ImageOverlayView;
import com.almevik.connectevent.views.custom.ListviewNavMenu;
import com.almevik.connectevent.views.fragments.AuthorFragment;
import com.almevik.connectevent.views.fragments.BottomSheetFragment;
import com.almevik.connectevent.views.fragments.DocumentDetailFragment;
import com.almevik.connectevent.views.fragments.DocumentFragment;
import com.almevik.connectevent.views.fragments.HomeFragment;
import com.almevik.connectevent.views.fragments.LetterFragment;
import com.almevik.connectevent.views.fragments.NotificationFragment;
import com.almevik.connectevent.views.fragments.PhotoFragment;
import com.almevik.connectevent.views.fragments.TimelineFragment;
import com.almevik.connectevent.views.fragments.WebViewFragment;
import com.almevik.core.helper.FragmentHelper;
import com.almevik.core.mvvm.MVVMActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own EasyPermissions callback and as the MainNavigator that sends the user back to
 * login.
 */
public class MainActivity extends MVVMActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, AppConstant, MainNavigator {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.lsv_nav_menu)
    ListviewNavMenu lstNavMenu;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.layoutHeader)
    LinearLayout viewHeader;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_title_hello)
    TextView tvTitleHello;
    @BindView(R.id.img_profile)
    CircularImageView imgProfile;
    @BindView(R.id.tv_badge)
    TextView tvBadge;

    private MainViewModel viewModel;
    /**
     * Starts as the URL_LETTER constant and is replaced by the letter config each time login info
     * is observed.
     */
    private String urlLetter = URL_LETTER;
    /**
     * Read only in onPermissionsGranted, where a non-null value wins over any pending image save
     * or share.
     */
    public static File itemFile;
    /**
     * Set by handleIntent after a non -1 index and cleared at the end of every onNewIntent.
     */
    private boolean isFragmentSwitched = false;
    /**
     * Holds the last "index" extra read by handleIntent; -1 means the extra carried no int.
     */
    int mActionId;
    // Picasso holds its targets weakly, so the image being saved is held here until it lands.
    private Target loadTarget;


    @OnClick(R.id.img_profile)
    void onClickImgProfile() {
        // Refreshes the menu rows before the drawer is toggled.
        lstNavMenu.getAdapter().notifyDataSetChanged();
        drawerAction(null);
    }

    @OnClick(R.id.txt_username)
    void onClickUserName() {
        drawerAction(null);
    }

    @OnClick(R.id.txt_version)
    void onClickVersion() {
        drawerAction(null);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    /**
     * The fragment is tagged with its class's simple name.
     */
    public void showBottomSheetDialog(String url, String title) {
        BottomSheetFragment.newInstance(url, title).show(getSupportFragmentManager(), BottomSheetFragment.class.getSimpleName());
    }

    @Override
    protected void registerViewModel() {
        // init runs before the two observers are attached, so their first values come after
        // initialisation.
        viewModel = getViewModel(MainViewModel.class);
        if (viewModel != null) {
            viewModel.init();
            viewModel.getSource().observe(this, new Observer<List<Menu>>() {
                @Override
                public void onChanged(List<Menu> menus) {
                    // Clearing first makes each emission replace the menu list instead of
                    // appending to it.
                    lstNavMenu.getAdapter().clearData();
                    lstNavMenu.getAdapter().addMenuItems(menus);
                }
            });

            viewModel.getSourceImage().observe(this, new Observer<LoginInfo>() {
                @Override
                public void onChanged(LoginInfo loginInfo) {
                    // The letter menu entry reads this field when tapped, so it gets the latest
                    // config or the default.
                    urlLetter = loginInfo.getConfigs().getLetter();
                    Glide
                            .with(MainActivity.this)
                            .load(loginInfo.getCustomer().getAvatar())
                            .circleCrop()
                            .placeholder(R.drawable.ic_profile)
                            .into(imgProfile);
                }
            });
        }
    }

    @Override
    public void onViewAppear() {
        super.onViewAppear();
        // The version text is a fixed string formatted into the title_version resource.
        txtVersion.setText(String.format(getResources().getString(R.string.title_version), "1.0.6"));
        // The user name is upper-cased and wrapped in a bold tag after the greeting; Html.fromHtml
        // turns the tag into styling.
        txtUsername.setText(Html.fromHtml(getResources().getString(R.string.txt_title_hello) + "<b>" + " " + app.getUserName().toUpperCase() + "</b>"));

        // Dispatches on the tapped item's string id, and every case then reaches drawerAction,
        // which closes the drawer because it is open while an item is tapped.
        lstNavMenu.getAdapter().setOnItemClickListener(new ListMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (lstNavMenu.getAdapter().getItem(position).getId()) {
                    case "trang_chu":
                        // The home entry does nothing when HomeFragment already fills the
                        // container, and passes false where the other entries pass true.
                        if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof HomeFragment)) {
                            switchFragment(HomeFragment.newInstance(), false);
                        }
                        break;
                    case "lich_trinh_hoat_dong":
                        switchFragment(TimelineFragment.newInstance(), true);
                        break;
                    case "dien_gia":
                        switchFragment(AuthorFragment.newInstance(), true);
                        break;
                    case "hinh_anh_su_kien":
                        switchFragment(PhotoFragment.newInstance(), true);
                        break;
                    case "tai_lieu_su_kien":
                        switchFragment(DocumentFragment.newInstance(), true);
                        break;
                    case "thu_moi_su_kien":
                        switchFragment(LetterFragment.newInstance(new ItemWebView(getResources().getString(R.string.title_bar_letter), urlLetter)), true);
                        break;
                    case "gioi_thieu_ve_connectevent":
                        // For this entry and the next, the page URL comes from the tapped menu
                        // item's data rather than from a constant.
                        switchFragment(WebViewFragment.newInstance(new ItemWebView(getResources().getString(R.string.title_bar_introduction), lstNavMenu.getAdapter().getItem(position).getData())), true);
                        break;
                    case "dieu_khoan_su_dung":
                        switchFragment(WebViewFragment.newInstance(new ItemWebView(getResources().getString(R.string.title_bar_term_of_use), lstNavMenu.getAdapter().getItem(position).getData())), true);
                        break;
                    case "dang_xuat":
                        // The positive button clears app data, starts LoginActivity with CLEAR_TOP
                        // and finishes this activity; the negative button only dismisses the
                        // dialog.
                        showConfirmDialog("", getResources().getString(R.string.title_logout_txt), getResources().getString(R.string.log_out_txt), "Không", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                app.clearData(getContext());
                                Intent i = new Intent(MainActivity.this, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                }
                drawerAction(null);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A switch made by the previous intent causes this one to be skipped; the reset below
        // means only one intent is skipped.
        if (!isFragmentSwitched && intent != null && intent.hasExtra("index")) {
            handleIntent(intent);
        }
        Log.e(MainActivity.class.getSimpleName(), "index" + intent.hasExtra("index"));
        isFragmentSwitched = false;
    }

    /**
     * Index -1 shows HomeFragment and returns without setting the flag; index 4 shows
     * NotificationFragment; any other index switches nothing but still sets the flag; with no
     * extra, HomeFragment is shown. Example: index 4 opens notifications and sets
     * isFragmentSwitched, so the next onNewIntent is ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent.hasExtra("index")) {
            mActionId = intent.getIntExtra("index",-1);
            if (mActionId == -1) {
                switchFragment(new HomeFragment(), false);
                return;
            } else if (mActionId == 4) {
                switchFragment(NotificationFragment.newInstance(), false);
            }
            isFragmentSwitched = true;
        }else {
            switchFragment(new HomeFragment(), false);
        }

    }

    @Override
    public void setScreenTitle(String title) {
        // With titles turned off, the title view is hidden and emptied, and the hello view is left
        // unchanged.
        if (!isShowTitle()){
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
            return;
        }
        if (title != null) {
            // Titles that contain the greeting go to tvTitleHello as HTML; other titles go to
            // tvTitle as plain text; a null title changes neither.
            if (title.contains(getResources().getString(R.string.txt_title_hello))){
                tvTitleHello.setText(Html.fromHtml(title));
            } else {
                tvTitle.setText(title);
            }
        }
    }

    public void setSizeHeaderView(boolean isViewLayoutWhite) {

    }

    @Override
    public void initView() {
        super.initView();
        // The root container is set before handleIntent makes the first switch.
        FragmentHelper.setRoot(R.id.container_main);
        // onActionSelected has cases for btnBack, btnProfile, btn_notification and tv_badge; the
        // two title ids have none.
        addToAction(R.id.btnBack, R.id.btnProfile, R.id.tvTitle, R.id.tv_title_hello, R.id.btn_notification, R.id.tv_badge);
        handleIntent(getIntent());
    }

    /**
     * Locked-closed stops the drawer from being swiped open; onBackPressed unlocks it again.
     */
    public void swipeEnable(boolean _isEnable) {
        if (_isEnable) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }


    /**
     * Toggles the start drawer; the view argument is not read.
     */
    public void drawerAction(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }


    @Override
    public void onBackPressed() {
        // The drawer is unlocked before the back step, so a lock set by a fragment does not
        // outlast leaving it.
        swipeEnable(true);
        // Pops one back-stack entry when there is one; otherwise the default back behaviour runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActionSelected(int actionId) {
        super.onActionSelected(actionId);
        switch (actionId) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnProfile:
                // Same steps as tapping the profile image.
                lstNavMenu.getAdapter().notifyDataSetChanged();
                drawerAction(null);
                break;
            // The badge and the notification button both open the notification list.
            case R.id.tv_badge:
            case R.id.btn_notification:
                switchFragment(NotificationFragment.newInstance(), true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the last fragment in the manager's list.
        Fragment lastFragment = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
        if (lastFragment != null) {
            lastFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Hides the keyboard when a touch ends outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The focused view is captured before dispatch, so a field that gains focus during this
        // touch is not checked.
        View v = this.getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            if (w != null) {
                w.getLocationOnScreen(scrcoords);
            }
            float x = 0;
            if (w != null) {
                // rawX minus w's screen x is the touch offset inside w, and adding getLeft moves
                // it into the parent's coordinates to compare with w's bounds. Example: w at
                // screen x 100 with left 20 and right 220, a touch at rawX 50 gives x = -30, which
                // is outside.
                x = ev.getRawX() + w.getLeft() - scrcoords[0];
            }
            float y = 0;
            if (w != null) {
                y = ev.getRawY() + w.getTop() - scrcoords[1];
            }
            if (w != null) {
                if (ev.getAction() == MotionEvent.ACTION_UP &&
                        (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
                    }
                }
            }
        }
        // The result of normal dispatch is returned whether or not the keyboard was hidden.
        return ret;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions maps the result onto onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        new ImageOverlayView(getContext());
        if (itemFile != null) {
            switchFragment(DocumentDetailFragment.newInstance(itemFile), true);
        } else if (!BottomSheetFragment.url.isEmpty()) {
            if (EasyPermissions.hasPermissions(MyApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (BottomSheetFragment.status == ImageStatus.SAVE) {
                    // The file name is the current time in milliseconds followed by ".png".
                    String filename = Calendar.getInstance().getTimeInMillis() + ".png";
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getResources().getString(R.string.title_download));
                    // The download dialog is shown now and handed to SaveImageHelper along with
                    // the content resolver.
                    AlertDialog alertDialog = builder.show();
                    loadTarget = new SaveImageHelper(getContext(), alertDialog, getContentResolver(),
                            filename, getResources().getString(R.string.title_image));
                    Picasso.get().load(ImageOverlayView.url).into(loadTarget);
                } else {
                    // The bitmap is fetched from the network, so this work runs on a new thread
                    // instead of the UI thread.
                    Thread shareThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bmp = TimeUtil.getBitmapFromURL(ImageOverlayView.url);
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                // The bitmap is inserted into MediaStore under the image
                                // description, and the returned string is parsed as the stream
                                // Uri.
                                Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(MyApplication.getAppContext().getContentResolver(),
                                        bmp, ImageOverlayView.description, null));
                                // The shared text is the description, " : ", then the image URL.
                                intent.putExtra(Intent.EXTRA_TEXT, ImageOverlayView.description + " : " + ImageOverlayView.url);
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                intent.setType("*/*");
                                getContext().startActivity(intent);
                            } catch (Exception e) {
                                // Any failure in fetch, insert or launch is only printed, so the
                                // user sees no share sheet.
                                e.printStackTrace();
                            }
                        }
                    });
                    shareThread.start();
                }
            } else {
                // The request code comes back through onRequestPermissionsResult into this same
                // callback.
                EasyPermissions.requestPermissions(this, getContext().getString(R.string.rationale_record),
                        DocumentFragment.RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A request that is only denied does nothing here; a permanent denial opens the app
        // settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    public void hideNotification(boolean hide) {
        // Hiding also restores the purple background and empties the count; INVISIBLE keeps the
        // badge's space in the layout.
        if (hide) {
            tvBadge.setBackground(getDrawable(R.drawable.ic_bage_purple));
            tvBadge.setText("");
        }
        tvBadge.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    public void setTextBadge(final String text) {
        // Changes background and text but not visibility, so hideNotification(false) must be
        // called for the badge to show.
        tvBadge.setBackground(getDrawable(R.drawable.badge_circle));
        tvBadge.setText(text);
    }

    @Override
    public void navigateMain() {
        // Same logout steps as the confirmed "dang_xuat" menu entry.
        app.clearData(getContext());
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
