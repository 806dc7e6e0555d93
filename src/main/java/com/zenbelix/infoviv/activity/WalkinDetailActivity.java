/*
 * Shows the details of one walk-in entry whose id comes in as the intent extra "id". onCreate
 * first looks for a JSON file named after that id under the "walkin" folder of the app cache
 * directory. If there is none, it starts a GetWalkinDetailInteractor and sends it a request. The
 * interactor answers through the GetWalkinDetailView callbacks. On success the interactor is
 * stopped, the views are filled and the JSON is written back to the cache. The loaded detail is
 * kept in a field so the share menu item can build a plain-text message from it.
 */
package com.zenbelix.infoviv.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.transition.Explode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenbelix.commons.utils.LOG;
import com.zenbelix.commons.utils.Utilities;
import com.zenbelix.infoviv.R;
import com.zenbelix.infoviv.interactor.GetWalkinDetailInteractor;
import com.zenbelix.infoviv.mvp_views.GetWalkinDetailView;
import com.zenbelix.model.entities.GetWalkinDetailRequest;
import com.zenbelix.model.pojo.WalkinDetail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class WalkinDetailActivity extends AppCompatActivity implements GetWalkinDetailView {

    private static final String TAG = "WalkinDetail";

    private Context context;
    /**
     * Set only by setData; it stays null until data has been shown, and shareWalkinDetail does
     * nothing while it is null.
     */
    private WalkinDetail walkinDetail;

    /**
     * Non-null only between startInteractor and stopInteractor; requestDataFromServer uses this to
     * avoid sending a second request.
     */
    GetWalkinDetailInteractor interactor;

    @BindView(R.id.layout)
    CoordinatorLayout layout;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.website)
    TextView website;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkin_detail);

        setupToolbar();
        ButterKnife.bind(this);

        initTransition();

        context = this;

        // Without an "id" extra nothing is loaded and the views keep their layout defaults. The
        // local variable shadows the field, which is assigned by setData.
        if (getIntent().getExtras().containsKey("id")) {
            WalkinDetail walkinDetail = getDataFromCache(getIntent().getExtras().getString("id"));
            if (walkinDetail != null) {
                setData(walkinDetail);
            } else {
                requestDataFromServer();
            }
        }
    }

    private void requestDataFromServer() {
        // When offline no request is sent; the screen stays unfilled and only the snackbar is
        // shown.
        if (Utilities.isConnected(context)) {
            if (interactor == null) {
                GetWalkinDetailRequest getWalkinDetailRequest = new GetWalkinDetailRequest();
                getWalkinDetailRequest.setId(getIntent().getExtras().getString("id"));
                // Must run before requestWalkinDetail, because startInteractor is what creates the
                // interactor.
                startInteractor();
                interactor.requestWalkinDetail(getWalkinDetailRequest);
            } else {
                LOG.logi(TAG, "requestDataFromServer() : Interactor is already running");
            }
        } else {
            Utilities.showLongSnackBar(context, layout, getString(R.string.prompt_no_internet));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released at destroy, not on pause: only onCreate calls requestDataFromServer, so a
        // request stopped on pause would never be retried.
        stopInteractor();
    }

    private void initTransition() {
        // Explode and window enter transitions exist only from API 21, so older devices get the
        // default animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            explode.setDuration(500);
            explode.setInterpolator(new FastOutLinearInInterpolator());
            getWindow().setEnterTransition(explode);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // On API 21+ finishAfterTransition runs the shared-element transition in reverse before
        // closing; older devices simply finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Html.fromHtml turns the small tag into a smaller-text span for the title.
        toolbar.setTitle(Html.fromHtml("<small>Details</small>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showWalkinDetail(WalkinDetail walkinDetail) {
        // The interactor is released first, so a later request creates a fresh one. Caching
        // afterwards lets the next opening of the same id load from disk without a network call.
        stopInteractor();
        setData(walkinDetail);
        saveDataInCache(walkinDetail);
    }

    private void setData(WalkinDetail walkinDetail) {
        this.walkinDetail = walkinDetail;
        ((TextView) findViewById(R.id.jobRole)).setText(walkinDetail.getJobType());
        ((TextView) findViewById(R.id.companyName)).setText(walkinDetail.getCompanyname());
        ((TextView) findViewById(R.id.company_name)).setText(walkinDetail.getCompanyname());
        // Both dates are compared as exact strings. For example, start "A" and end "A" shows "A",
        // while start "A" and end "B" shows "A to B".
        String date = "";
        if(walkinDetail.getStartDate().equals(walkinDetail.getEndDate())) {
            date = walkinDetail.getStartDate();
        } else {
            date = walkinDetail.getStartDate() + " to " + walkinDetail.getEndDate();
        }
        ((TextView) findViewById(R.id.date)).setText(date);
        ((TextView) findViewById(R.id.qualification)).setText(walkinDetail.getQuaType());
        ((TextView) findViewById(R.id.experience)).setText(walkinDetail.getExperience());
        ((TextView) findViewById(R.id.skills)).setText(walkinDetail.getSkillType());
        ((TextView) findViewById(R.id.salary)).setText(walkinDetail.getSalary());
        ((TextView) findViewById(R.id.jobLocation)).setText(walkinDetail.getJobLocation());
        ((TextView) findViewById(R.id.venue)).setText(walkinDetail.getVenue());
        ((TextView) findViewById(R.id.description)).setText(walkinDetail.getDescription());
        ((TextView) findViewById(R.id.aboutCompany)).setText(walkinDetail.getAbout());
        website.setText(walkinDetail.getWebsite());
        website.setTextColor(getResources().getColor(R.color.colorPrimary));
        ((TextView) findViewById(R.id.person)).setText(walkinDetail.getContactPerson());
        phone.setText(walkinDetail.getContactMobile());
        email.setText(walkinDetail.getContactEmail());
    }

    /**
     * Writes the detail as JSON to cacheDir/walkin/<id>.json, the same path getDataFromCache
     * reads.
     */
    private void saveDataInCache(WalkinDetail walkinDetail) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        File directory = new File(contextWrapper.getCacheDir(), "walkin");
        // If mkdirs fails, caching is skipped silently and the next visit goes back to the server.
        if (!directory.exists()) {
            if (directory.mkdirs()) {
                createAndSaveFile(directory, walkinDetail.getId() + ".json", new Gson().toJson(walkinDetail));
            }
        } else {
            createAndSaveFile(directory, walkinDetail.getId() + ".json", new Gson().toJson(walkinDetail));
        }
    }

    /**
     * Returns null when the folder or file is missing or parsing throws, which makes onCreate fall
     * back to the server.
     */
    private WalkinDetail getDataFromCache(String id) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        File directory = new File(contextWrapper.getCacheDir(), "walkin");
        if (directory.exists()) {
            File file = new File(directory, id + ".json");
            if (!file.exists()) {
                return null;
            }
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                FileChannel fc = fileInputStream.getChannel();
                // Maps the whole file read-only and decodes it with the platform default charset
                // before Gson parses it into a WalkinDetail.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                String jsonStr = Charset.defaultCharset().decode(bb).toString();
                return new Gson().fromJson(jsonStr, WalkinDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * FileWriter is opened without the append flag, so an existing file is truncated and the new
     * JSON replaces the old one.
     */
    private void createAndSaveFile(File dir, String filename, String content) {
        File file = new File(dir, filename);
        try {
            // createNewFile is only attempted for a missing file; if it returns false, the write
            // is abandoned and logged.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    LOG.loge(TAG, "createAndSaveFile() : Unable to create file : " + file);
                    return;
                }
            }
            FileWriter fileWriter = new FileWriter(file);
            try {
                fileWriter.append(content);
                fileWriter.flush();
            } finally {
                // Closing in finally releases the file even if the append throws; any IOException
                // ends up logged by the outer catch.
                fileWriter.close();
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {
        // Only the interactor is released; the screen keeps what it showed and no message is
        // displayed.
        stopInteractor();

    }

    @Override
    public void showFailure(String msg) {
        stopInteractor();

    }

    /**
     * Does nothing when an interactor already exists, so at most one is alive at a time.
     */
    private void startInteractor(){
        if(interactor==null){
            interactor = new GetWalkinDetailInteractor(context,this);
            interactor.start();
        }
    }

    /**
     * Clearing the field lets requestDataFromServer's null check allow a new request.
     */
    private void stopInteractor(){
        if(interactor!=null){
            interactor.stop();
            interactor = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_walkin_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case R.id.action_share:
                shareWalkinDetail();
                break;
            default:
                break;
        }
        // The share item is handled here, but the result still comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void shareWalkinDetail(){
        // Before any detail is loaded, the share action is silently ignored.
        if(walkinDetail!=null) {
            String date = "";
            if (walkinDetail.getStartDate().equals(walkinDetail.getEndDate())) {
                date = walkinDetail.getStartDate();
            } else {
                date = walkinDetail.getStartDate() + " to " + walkinDetail.getEndDate();
            }
            // Uses the same single-date or range rule as setData, and ends with the share-via
            // prompt and the store link string resource.
            String shareMsg = walkinDetail.getCompanyname() + "\n" +
                    getString(R.string.prompt_job_role) + walkinDetail.getJobType() + "\n" +
                    getString(R.string.prompt_last_date) + date + "\n" +
                    getString(R.string.prompt_qualification) + walkinDetail.getQuaType() + "\n" +
                    getString(R.string.prompt_experience) + walkinDetail.getExperience() + "\n" +
                    getString(R.string.prompt_skill) + walkinDetail.getSkillType() + "\n" +
                    getString(R.string.prompt_salary) + walkinDetail.getSalary() + "\n" +
                    getString(R.string.prompt_job_location) + walkinDetail.getJobLocation() + "\n" +
                    getString(R.string.prompt_job_description) + "\n" + walkinDetail.getDescription() + "\n" +
                    getString(R.string.prompt_venue) + walkinDetail.getVenue() + "\n" +
                    getString(R.string.prompt_contact_person) + walkinDetail.getContactPerson() + "\n" +
                    getString(R.string.prompt_contact_email) + walkinDetail.getContactEmail() + "\n" +
                    getString(R.string.prompt_contact_mobile) + walkinDetail.getContactMobile() + "\n\n" +
                    getString(R.string.prompt_share_via) + getString(R.string.link_play_store_shorten);

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            // createChooser shows the app picker every time, even if the user has a default app
            // for sharing text.
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
        }
    }
}
