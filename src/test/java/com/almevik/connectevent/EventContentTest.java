/*
 * Walks the AN user through each content screen reached from the side menu (agenda, speakers,
 * photos, documents, letter and web pages) and checks what each shows against the data the event
 * server serves. Each test opens the main screen, taps a menu id, waits for the fragment in front
 * and then for its list or view to fill. Small helpers wait for a list row to be laid out, read a
 * TextView's text and report which drawable resource a view's background came from. The photo and
 * document tests also grant storage permission and prepare the shadow content resolver, so saves,
 * shares and PDF loads can be observed.
 */
package com.almevik.connectevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.almevik.connectevent.models.ItemWebView;
import com.almevik.connectevent.models.PhotoItem;
import com.almevik.connectevent.viewmodels.AuthorViewModel;
import com.almevik.connectevent.views.activities.MainActivity;
import com.almevik.connectevent.views.adapters.PhotoAdapter;
import com.almevik.connectevent.views.fragments.AuthorFragment;
import com.almevik.connectevent.views.fragments.BottomSheetFragment;
import com.almevik.connectevent.views.fragments.DocumentDetailFragment;
import com.almevik.connectevent.views.fragments.DocumentFragment;
import com.almevik.connectevent.views.fragments.FullScreenImageFragment;
import com.almevik.connectevent.views.fragments.LetterFragment;
import com.almevik.connectevent.views.fragments.PhotoFragment;
import com.almevik.connectevent.views.fragments.TimelineFragment;
import com.almevik.connectevent.views.fragments.WebViewFragment;
import com.almevik.core.common.BaseRecycleViewAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Collections;

public class EventContentTest extends AppTest {

    /**
     * Waits until the list has laid out a view holder at that position and returns its item view;
     * it does not scroll, so a caller that needs a row further down scrolls to it first, as the
     * speakers test does.
     */
    private static View row(RecyclerView list, int position) {
        Screens.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records the resource id a drawable was inflated from; this returns it for the
     * view's background, so status icons can be compared by resource.
     */
    private static int drawableOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theAgendaShowsItsDaysWithTimesAndStatus() throws Exception {
        MainActivity main = openMain(AN);
        openMenu(main, "lich_trinh_hoat_dong");
        TimelineFragment agenda = front(main, TimelineFragment.class);
        ExpandableListView list = agenda.getView().findViewById(R.id.rcv_time_line);
        // Waits until the list has an adapter before reading groups from it.
        Screens.waitFor("the agenda", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter days = list.getExpandableListAdapter();

        assertEquals(2, days.getGroupCount());
        Calendar today = Calendar.getInstance();
        // The first group's title is the day of month, ", Tháng ", the month and the year;
        // Calendar.MONTH counts from zero, so a MONTH value of 2 must show as "Tháng 3".
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + ", Tháng " + (today.get(Calendar.MONTH) + 1) + " - "
                + today.get(Calendar.YEAR), text(days.getGroupView(0, true, null, list), R.id.textTittle));
        // The second group is expected to be expanded without the test expanding it.
        assertTrue(list.isGroupExpanded(1));

        // Children of the first day in order: one already over, one running now and one still to
        // come, each told apart by the background of its status view.
        View ended = days.getChildView(0, 0, false, null, list);
        View now = days.getChildView(0, 1, false, null, list);
        View later = days.getChildView(0, 2, false, null, list);
        assertEquals("Khai mạc diễn đàn", text(now, R.id.txt_title));
        // The start time is in 12-hour form: two-digit hour and minute, then AM or PM.
        assertTrue(text(now, R.id.txt_time_start).matches("\\d\\d:\\d\\d (AM|PM)"));
        assertEquals(R.drawable.ic_happened, drawableOf(ended.findViewById(R.id.status)));
        assertEquals(R.drawable.ic_happening, drawableOf(now.findViewById(R.id.status)));
        assertEquals(R.drawable.ic_not_happend, drawableOf(later.findViewById(R.id.status)));
    }

    @Test
    public void speakersShowTheirJobWorkplaceAndField() throws Exception {
        MainActivity main = openMain(AN);
        openMenu(main, "dien_gia");
        RecyclerView list = front(main, AuthorFragment.class).getView().findViewById(R.id.rcv_author);
        // Waits for the three speakers of the first delivery.
        Screens.waitFor("the speakers", () -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("TS. Lê Minh Quang", text(first, R.id.txt_username));
        assertEquals("Chức vụ: Chuyên gia kinh tế", text(first, R.id.txt_position));
        assertEquals("Đơn vị công tác: Viện Nghiên cứu Kinh tế", text(first, R.id.txt_work_unit));
        assertEquals("Lĩnh vực: Kinh tế số", text(first, R.id.txt_category));

        // Another delivery appends its rows, and the old last row shows its divider again.
        View oldLast = row(list, 2);
        // While it is the last row, row 2 keeps its divider INVISIBLE.
        assertEquals(View.INVISIBLE, oldLast.findViewById(R.id.view_divider).getVisibility());
        // The provider returns the view model scoped to this fragment, so init on it makes the
        // same instance deliver the speakers again; the adapter must append them, giving six rows,
        // and row 2 must show its divider now that it is no longer last.
        new ViewModelProvider(front(main, AuthorFragment.class)).get(AuthorViewModel.class).init();
        Screens.waitFor("the appended speakers", () -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.view_divider).getVisibility());
        // Scrolling brings the appended rows into layout; row 3 is the first appended one and
        // repeats the first speaker.
        list.scrollToPosition(5);
        assertEquals("TS. Lê Minh Quang", text(row(list, 3), R.id.txt_username));
    }

    @Test
    public void aTappedPhotoOpensFullScreenAndItsSheetSavesOrSharesIt() throws Exception {
        MainActivity main = openMain(AN);
        openMenu(main, "hinh_anh_su_kien");
        RecyclerView grid = front(main, PhotoFragment.class).getView().findViewById(R.id.rcv_photo);
        // Four photos fill the grid; row 1 is the one titled "Khai mạc", used below for the
        // full-screen view.
        Screens.waitFor("the photos", () -> grid.getAdapter().getItemCount() == 4);
        assertEquals("Khai mạc", text(row(grid, 1), R.id.txt_title_photo_round));

        // A row bound again while its photo still loads ends with its new photo, not the late one.
        PhotoAdapter photos = (PhotoAdapter) grid.getAdapter();
        // A fifth photo pointing at letter.png under the server's files path is added, so two
        // images of different widths are in play.
        photos.addPhotos(Collections.singletonList(new Gson().fromJson("{\"title\":\"Thư mời\",\"url_photo\":\""
                + server.getApiUrl().replace("/api", "/files/letter.png") + "\"}", PhotoItem.class)));
        // Two holders created straight from the adapter, outside the grid's own layout, let the
        // test control the binding order.
        BaseRecycleViewAdapter.BaseViewHolder reused = photos.onCreateViewHolder(grid, 0);
        BaseRecycleViewAdapter.BaseViewHolder other = photos.onCreateViewHolder(grid, 0);
        // The reused holder starts loading photo 4, then is rebound to photo 0 before that load
        // can end, while the other holder loads photo 4 alone; the widths expected afterwards are
        // 480 for the other holder and 320 for the reused one, so a late photo 4 image landing in
        // the reused holder makes the check fail.
        photos.onBindViewHolder(reused, 4);
        photos.onBindViewHolder(reused, 0);
        photos.onBindViewHolder(other, 4);
        ImageView reusedImage = reused.itemView.findViewById(R.id.img_photo_round);
        ImageView otherImage = other.itemView.findViewById(R.id.img_photo_round);
        Screens.waitFor("both photos", () -> reusedImage.getDrawable() != null && otherImage.getDrawable() != null);
        assertEquals(480, otherImage.getDrawable().getIntrinsicWidth());
        assertEquals(320, reusedImage.getDrawable().getIntrinsicWidth());
        // Tapping row 1 opens that photo full screen with its title as the description.
        Screens.click(row(grid, 1));

        FullScreenImageFragment viewer = front(main, FullScreenImageFragment.class);
        assertEquals("Khai mạc", text(viewer.getView(), R.id.tvDescription));
        // The share button shows a bottom sheet tagged with its class's simple name; the sheet
        // holds the photo's url in a static field, here ending in photo2.png.
        Screens.click(viewer.getView().findViewById(R.id.btnShare));
        BottomSheetFragment sheet = (BottomSheetFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BottomSheetFragment.class.getSimpleName());
        assertNotNull(sheet);
        assertTrue(BottomSheetFragment.url.endsWith("/files/photo2.png"));

        // Write permission is granted before the sheet's save button is tapped.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery takes the image data of the two pictures that the sheet adds below.
        shadowOf(main.getContentResolver()).setNextDatabaseIdForInserts(1);
        // Insert ids start at 1 from the line above, so the URIs built here for ids 1 and 2 match
        // the rows the next two inserts create.
        for (int id = 1; id <= 2; id++) {
            shadowOf(main.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), new ByteArrayOutputStream());
        }
        Screens.click(sheet.getView().findViewById(R.id.btn_save_sdcard));
        // The loader holds its targets weakly: the save must survive a collection meanwhile.
        System.gc();
        // Waits for at least one insert, then checks it goes to the media images authority and
        // that its display name is digits followed by .png.
        Screens.waitFor("the saved image", () -> !shadowOf(main.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(),
                shadowOf(main.getContentResolver()).getInsertStatements().get(0).getUri().getAuthority());
        String name = shadowOf(main.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.matches("\\d+\\.png"));

        // A second tap on share shows a new sheet, which is looked up again by the same tag before
        // its share button is tapped.
        Screens.click(viewer.getView().findViewById(R.id.btnShare));
        BottomSheetFragment shareSheet = (BottomSheetFragment) main.getSupportFragmentManager()
                .findFragmentByTag(BottomSheetFragment.class.getSimpleName());
        Screens.click(shareSheet.getView().findViewById(R.id.btn_share));
        // The share leaves through a started intent; the test waits for it, then checks it is
        // ACTION_SEND with the photo title, " : " and the sheet's url as its text.
        Screens.waitFor("the share", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Khai mạc : " + BottomSheetFragment.url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aDocumentAsksForStorageThenOpensAPdfOrAWebPage() throws Exception {
        MainActivity main = openMain(AN);
        openMenu(main, "tai_lieu_su_kien");
        RecyclerView list = front(main, DocumentFragment.class).getView().findViewById(R.id.rcv_document);
        // Two documents: row 0 leads to a PDF, row 1 to a web page.
        Screens.waitFor("the documents", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Tác giả: Ban tổ chức", text(row(list, 0), R.id.txt_author));

        // The first tap only requests storage permission with the fragment's request code; the
        // test grants it and delivers the result to the activity itself, after which the detail
        // screen is in front.
        Screens.click(row(list, 0));
        assertEquals(DocumentFragment.RC_STORAGE_PERM, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(DocumentFragment.RC_STORAGE_PERM,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        DocumentDetailFragment pdf = front(main, DocumentDetailFragment.class);
        PDFView pdfView = pdf.getView().findViewById(R.id.w_view);
        // The served PDF has two pages; once both are loaded the PDF view must be shown, the
        // loading overlay gone and the header showing the document's title.
        Screens.waitFor("the PDF", () -> pdfView.getPageCount() == 2);
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutLoading).getVisibility());
        assertEquals("Chương trình sự kiện", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());

        // Back returns to the list, whose second row opens the detail screen with a WebView
        // instead of the PDF view.
        Screens.click(main.findViewById(R.id.btnBack));
        front(main, DocumentFragment.class);
        Screens.click(row(list, 1));
        WebView page = front(main, DocumentDetailFragment.class).getView().findViewById(R.id.wview_document);
        // The expected url is the api base with "/api" replaced by "/files/intro.html".
        assertEquals(server.getApiUrl().replace("/api", "/files/intro.html"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theLetterShowsTheInvitationImage() throws Exception {
        MainActivity main = openMain(AN);
        openMenu(main, "thu_moi_su_kien");
        LetterFragment letter = front(main, LetterFragment.class);
        ImageView image = letter.getView().findViewById(R.id.img_letter);
        // Waits for the image to load, then checks the screen title and that the letter's url
        // reached the fragment as its KEY_CHECK_WEB_VIEW argument.
        Screens.waitFor("the letter image", () -> image.getDrawable() != null);
        assertEquals("Thư mời sự kiện", letter.getScreenTitle());
        assertTrue(letter.getArguments().getString("KEY_CHECK_WEB_VIEW").contains("/files/letter.png"));
    }

    @Test
    public void introductionAndTermsOpenTheirPagesInTheWebView() throws Exception {
        MainActivity main = openMain(AN);
        // Base for the served pages: the api url with "/api" replaced by "/files/".
        String files = server.getApiUrl().replace("/api", "/files/");
        openMenu(main, "gioi_thieu_ve_connectevent");
        WebView intro = front(main, WebViewFragment.class).getView().findViewById(R.id.web_view);
        assertEquals(files + "intro.html", shadowOf(intro).getLastLoadedUrl());
        assertEquals("Giới thiệu về ConnectEvent", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());

        Screens.click(main.findViewById(R.id.btnBack));
        openMenu(main, "dieu_khoan_su_dung");
        // After back the stack is empty, so opening terms must leave exactly one entry; the wait
        // holds until then before the front screen is read.
        Screens.waitFor("the terms", () -> main.getSupportFragmentManager().getBackStackEntryCount() == 1);
        WebView terms = front(main, WebViewFragment.class).getView().findViewById(R.id.web_view);
        assertEquals(files + "terms.html", shadowOf(terms).getLastLoadedUrl());

        // A page without a link loads nothing and leaves the screen free.
        Screens.click(main.findViewById(R.id.btnBack));
        // Built by hand with an empty link and pushed through switchFragment; the check then reads
        // the activity's loading overlay, which must be GONE.
        main.switchFragment(WebViewFragment.newInstance(new ItemWebView("Trang trống", "")), true);
        front(main, WebViewFragment.class);
        assertEquals(View.GONE, main.findViewById(R.id.layoutLoading).getVisibility());
    }
}
