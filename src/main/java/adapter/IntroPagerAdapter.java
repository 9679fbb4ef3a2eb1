/*
 * Supplies the intro ViewPager with one page per drawable in a fixed array of three images. Each
 * page inflates a slide layout, sets its drawable as the image's background, and uses the view
 * itself as the page key.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalrilio.emojimaker.sticker.emojicreator.R;

public class IntroPagerAdapter extends PagerAdapter {
    Context context;
    /**
     * The array length sets the page count, and position indexes straight into it.
     */
    int[] slideImages = {
            R.drawable.in1,
            R.drawable.in2,
            R.drawable.in3,
    };
    LayoutInflater inflater;

    public IntroPagerAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return slideImages.length;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // instantiateItem returns the page view as its key, so an identity check is enough.
        return view == object;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // The key is the view itself, so it can be removed from the container directly.
        container.removeView((View) object);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The inflater is fetched again for each page and kept in the field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.intro_slide_layout, container, false);

        ImageView slideImageView = view.findViewById(R.id.im_LogoSlide);

        // The image is set as a background, so it is stretched to the view's bounds rather than
        // scaled as a source image.
        slideImageView.setBackgroundResource(slideImages[position]);

        container.addView(view);

        return view;

    }

}
