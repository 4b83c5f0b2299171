/*
 * Shows a list of local files as image tiles, marks .mp4 files with a play icon and, on tap,
 * passes the file and its position to a FileListClickInterface, first showing an interstitial when
 * one is configured and loaded. The ad network is picked by check_ad_gallery in the first entry of
 * HD_Video_Downloader_MyApp.vidmate_data: "fb", "apnxt" or "admob". Each ad's close callback reads
 * the shared fields mPosition and mItem, so a tap stores the tapped item there before showing the
 * ad. The item is then opened when the ad closes. With no loaded ad, an "off" or unknown value, or
 * empty config, the item is opened at once.
 */
package com.cyvetro.viddownloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.cyvetro.viddownloader.Main_Manager.AdManager11;
import com.cyvetro.viddownloader.My_guide.HD_Video_Downloader_MyApp;
import com.cyvetro.viddownloader.R;
import com.cyvetro.viddownloader.databinding.ItemsFileViewBinding;
import com.cyvetro.viddownloader.interfaces.FileListClickInterface;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<File> fileArrayList;
    private LayoutInflater layoutInflater = null;
    private FileListClickInterface fileListClickInterface;
    /**
     * Last bound or tapped file; the ad close callbacks read this to know which file to open.
     */
    private File mItem;
    /**
     * Position of the last tapped row; it is only set by a click, so it stays 0 until the first
     * tap.
     */
    int mPosition;
    private InterstitialAd interstitialAd;
    private Interstitial appnextinterstitial;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemsFileViewBinding mBinding;

        public ViewHolder(ItemsFileViewBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public void appnext_inter() {
        // Reads vidmate_data.get(0), so the list must be non-empty; onBindViewHolder checks this
        // before calling here.
        appnextinterstitial = new Interstitial(context, HD_Video_Downloader_MyApp.vidmate_data.get(0).apnxt_inter_id);
        try {

            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });
            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                    // Opens the file that was tapped before the ad was shown, then loads a fresh
                    // ad for the next tap.
                    fileListClickInterface.getPosition(mPosition, mItem);
                    appnextinterstitial.loadAd();
                }
            });

            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {

                }
            });
            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementID, AppnextAdCreativeType creativeType) {

                }
            });
            appnextinterstitial.loadAd();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void loadfbinter() {

        // Like appnext_inter, this needs a non-empty vidmate_data and replaces any ad object made
        // by an earlier bind.
        interstitialAd = new InterstitialAd(context, HD_Video_Downloader_MyApp.vidmate_data.get(0).fb_inter11);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Forwards the pending tap once the user dismisses the ad, then preloads the
                    // next one.
                    fileListClickInterface.getPosition(mPosition, mItem);
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {

        }
    }

    public FileListAdapter(Context context, ArrayList<File> fileArrayList, FileListClickInterface fileListClickInterface) {
        this.context = context;
        this.fileArrayList = fileArrayList;
        this.fileListClickInterface = fileListClickInterface;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is made once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemsFileViewBinding itemsFileViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.items_file_view, parent, false);
        return new ViewHolder(itemsFileViewBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Overwritten on every bind, so until a tap resets it, mItem holds whichever row was bound
        // last.
        mItem = fileArrayList.get(position);
        try {
            // Takes the text from the last dot, e.g. "clip.mp4" gives ".mp4", in any case; a name
            // with no dot gives the whole name, which hides the play icon.
            String ext = mItem.getName().substring(Math.max(0, mItem.getName().lastIndexOf(".")));
            if (ext.equalsIgnoreCase(".mp4")) {
                holder.mBinding.ivPlay.setVisibility(View.VISIBLE);
            } else {
                holder.mBinding.ivPlay.setVisibility(View.GONE);
            }

            // Glide loads the thumbnail straight from the file path. Any failure here only leaves
            // the image unset.
            Glide.with(context).load(mItem.getPath()).into(holder.mBinding.ivImage);
        } catch (Exception e) {
        }

        // Runs on every bind, so scrolling builds and loads a new fb or appnext interstitial each
        // time a row is shown.
        if (HD_Video_Downloader_MyApp.vidmate_data != null&&HD_Video_Downloader_MyApp.vidmate_data.size()>0) {
            if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_gallery.equals("fb")) {
                loadfbinter();
            }
            if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_gallery.equals("apnxt")) {
                appnext_inter();
            }
            if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_gallery.equals("admob")) {
                // The admob interstitial is a shared static object in AdManager11, so each bind
                // just sets its listener again.
                AdManager11.mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                        fileListClickInterface.getPosition(mPosition, mItem);
                        // Asks AdManager11 for a new interstitial so a later tap can show an ad
                        // again.
                        AdManager11.requestNewInterstitial();
                    }
                });
            }

        }
        // The listener captures the bind-time position, so a tap opens the file that was at that
        // index when the row was bound.
        holder.mBinding.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                mItem = fileArrayList.get(position);
                // Show the configured interstitial first; the item is opened once it closes.
                if (HD_Video_Downloader_MyApp.vidmate_data != null&&HD_Video_Downloader_MyApp.vidmate_data.size()>0) {
                    if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_gallery.equals("admob")) {

                        // If the ad is not loaded, the file opens at once and no ad is shown for
                        // this tap.
                        if (AdManager11.mInterstitialAd.isLoaded()) {
                            AdManager11.mInterstitialAd.show();
                        } else {
                            fileListClickInterface.getPosition(mPosition, mItem);
                        }

                    } else if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_gallery.equals("fb")) {
                        // The null check covers taps made before any bind created the fb ad.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            fileListClickInterface.getPosition(mPosition, mItem);
                        }

                    } else if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_gallery.equals("apnxt")) {
                        // The file opens through the close callback when the ad is shown, or right
                        // away when it is not yet loaded.
                        if (appnextinterstitial.isAdLoaded()) {
                            appnextinterstitial.showAd();
                        } else {
                            fileListClickInterface.getPosition(mPosition, mItem);
                        }

                    } else if (HD_Video_Downloader_MyApp.vidmate_data.get(0).check_ad_gallery.equals("off")) {

                        fileListClickInterface.getPosition(mPosition, mItem);
                    } else {
                        // Any check_ad_gallery value other than the four handled above also opens
                        // the file with no ad.
                        fileListClickInterface.getPosition(mPosition, mItem);
                    }

                } else {
                    fileListClickInterface.getPosition(mPosition, mItem);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return fileArrayList == null ? 0 : fileArrayList.size();
    }
}
