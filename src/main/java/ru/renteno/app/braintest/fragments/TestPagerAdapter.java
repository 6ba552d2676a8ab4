/*
 * Builds each of the 17 quiz pages on demand. It picks a fragment type by position and passes its
 * content as arguments. Texts come from string arrays read once in the constructor. Colors come
 * from ColorPalette and images from fixed drawables. Every page gets its title and its "page"
 * index, which BaseTestFragment and ProgressTimer use for scoring and timing.
 */
package ru.renteno.app.braintest.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import ru.renteno.app.braintest.ColorPalette;
import ru.renteno.app.braintest.R;

public class TestPagerAdapter extends FragmentPagerAdapter implements
        ColorPalette {

    /**
     * Indexed by page position, so each array must be long enough for every position that reads
     * it.
     */
    final String[] titles, subtitles;
    final String[] leftTexts, rightTexts;

    public TestPagerAdapter(FragmentManager fm, Resources resources) {
        super(fm);
        titles = resources.getStringArray(R.array.titles);
        subtitles = resources.getStringArray(R.array.titles2);
        leftTexts = resources.getStringArray(R.array.text_left);
        rightTexts = resources.getStringArray(R.array.text_right);
    }

    /**
     * pos must be 0 to 16, the range getCount allows. Any other value leaves f null.
     */
    @Override
    public Fragment getItem(int pos) {
        Bundle args = new Bundle();
        args.putString("title_text", titles[pos]);
        args.putInt("page", pos);
        Fragment f = null;
        switch (pos) {
            case 0:
                f = new IntroFragment();
                break;
            case 1:
                f = new FirstColorFragment();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                f = new TimedColorFragment();
                // Only pages 2 to 9 read the palette, which is why its other entries are 0.
                args.putInt("title_color", titleColors[pos]);
                args.putInt("left_color", leftColors[pos]);
                args.putString("left_text", leftTexts[pos]);
                args.putInt("right_color", rightColors[pos]);
                args.putString("right_text", rightTexts[pos]);
                break;
            case 10:
                f = new ImageFragment();
                // Page 10 has no title image. ImageFragment reads the missing key as 0 and keeps
                // it hidden.
                args.putInt("image_1", R.drawable.brain_figur01);
                args.putInt("image_2", R.drawable.brain_figur02);
                args.putInt("image_3", R.drawable.brain_figur03);
                break;
            case 11:
                f = new ImageFragment();
                // Only page 11 sets "image_title", which ImageFragment then makes visible.
                args.putInt("image_title", R.drawable.brain_passen_vorgabe);
                args.putInt("image_1", R.drawable.brain_passen01);
                args.putInt("image_2", R.drawable.brain_passen02);
                args.putInt("image_3", R.drawable.brain_passen03);
                break;
            case 12:
                f = new ImageFragment();
                args.putInt("image_1", R.drawable.brain_freundschaft01);
                args.putInt("image_2", R.drawable.brain_freundschaft02);
                args.putInt("image_3", R.drawable.brain_freundschaft03);
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                f = new LeftOrRightFragment();
                // Pages 13 to 16 also need a subtitle for LeftOrRightFragment.
                args.putString("title2_text", subtitles[pos]);
                args.putString("left_text", leftTexts[pos]);
                args.putString("right_text", rightTexts[pos]);
                break;

        }
        f.setArguments(args);
        return f;
    }

    @Override
    public int getCount() {
        // Must match MainActivityBrain.getPageCount and the last page index 16 that
        // BaseTestFragment checks.
        return 17;
    }

}
