/*
 * Presents the shared avatar list as a four-column grid in a bottom sheet and reports the tapped
 * avatar's URL. Each bound row's click goes to onAvatarChosen. That method calls the host activity
 * if it implements AvatarPickListener, then every other resumed listener fragment in the same
 * fragment manager, and finally dismisses the sheet.
 */
package com.zenriro.pieparent.adapter.avatar;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.SplashActivity;
import com.zenriro.pieparent.bean.Avatar;

import java.util.List;

/**
 * Bottom sheet with a grid of the avatars in SplashActivity.avatarList. Tapping one hands its
 * URL to every AvatarPickListener on screen (the host activity and its resumed fragments) and
 * closes the sheet.
 */
public class AvatarSheet extends BottomSheetDialogFragment {

    public interface AvatarPickListener {
        void onAvatarPicked(String url);
    }

    /**
     * The empty public constructor lets the fragment manager recreate the sheet after a
     * configuration change or a process restart.
     */
    public AvatarSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.avatar_sheet, container, false);
        RecyclerView avatarList = view.findViewById(R.id.avatarList);
        avatarList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter reads SplashActivity.avatarList directly, so that list must be non-null when
        // the sheet's view is created.
        avatarList.setAdapter(new AvatarAdapter(SplashActivity.avatarList));
        return view;
    }

    private void onAvatarChosen(String url) {
        if (getActivity() instanceof AvatarPickListener) {
            ((AvatarPickListener) getActivity()).onAvatarPicked(url);
        }
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            // The sheet itself is skipped, and only resumed fragments get the call, so fragments
            // that stay in the manager while off screen are not told.
            if (fragment != this && fragment instanceof AvatarPickListener && fragment.isResumed()) {
                ((AvatarPickListener) fragment).onAvatarPicked(url);
            }
        }
        // Dismissal comes after the callbacks, so listeners receive the URL while the sheet is
        // still attached.
        dismiss();
    }

    class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

        private final List<Avatar> avatars;

        AvatarAdapter(List<Avatar> avatars) {
            this.avatars = avatars;
        }

        @Override
        public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item, parent, false);
            return new AvatarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AvatarViewHolder holder, int position) {
            String url = avatars.get(position).getUrl();
            // Glide.with ties loading to this fragment's lifecycle, and the choose_avatar drawable
            // is shown both while loading and on failure.
            if (url != null) {
                Glide.with(AvatarSheet.this)
                        .load(Uri.parse(url))
                        .apply(RequestOptions.placeholderOf(R.drawable.choose_avatar).error(R.drawable.choose_avatar))
                        .into(holder.avatarImage);
            }
            // The listener is set again on every bind so it carries the URL of the current
            // position. A row with a null URL still passes null to the listeners.
            holder.itemView.setOnClickListener(v -> onAvatarChosen(url));
        }

        @Override
        public int getItemCount() {
            return avatars.size();
        }

        class AvatarViewHolder extends RecyclerView.ViewHolder {
            ImageView avatarImage;

            AvatarViewHolder(View itemView) {
                super(itemView);
                avatarImage = itemView.findViewById(R.id.avatarImg);
            }
        }
    }
}
