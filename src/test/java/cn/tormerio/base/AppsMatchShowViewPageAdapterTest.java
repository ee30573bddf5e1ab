/*
 * Checks two adapters on a bare activity. AppsMatchShowViewPageAdapter is set on a ViewPager: it
 * must report a tap on a page's inner image view to the listener with that page's position, accept
 * a new page list through setCount, and empty that list on release. AppsMoreCellAdapter must
 * render AppsDataInfo's more tab list, giving each row a title and the skin's arrow image as
 * background.
 */
package cn.tormerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The image pager and the More cell list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsMatchShowViewPageAdapterTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void tappedPageIsReported() {
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		ArrayList<AppsMatchImageView> pages = pages(2);
		AppsMatchShowViewPageAdapter adapter = new AppsMatchShowViewPageAdapter(activity, pages);
		final List<Integer> taps = new ArrayList<Integer>();
		adapter.setAppsMatchShowViewPageAdapterListener(new OnMatchClickListener() {
			@Override
			public void didMatchClick(View view, int position) {
				taps.add(position);
			}
		});
		pager.setAdapter(adapter);
		// Idling the main looper lets the pager lay out and instantiate its pages before their
		// image views are clicked.
		shadowOf(Looper.getMainLooper()).idle();
		pages.get(1).findViewById(R.id.apps_match_image_view).performClick();
		pages.get(0).findViewById(R.id.apps_match_image_view).performClick();
		// Clicks on page 1 and then page 0 arrive as 1 then 0, so the reported position comes from
		// the tapped page, not from the pager's current item.
		assertEquals(Arrays.asList(1, 0), taps);

		ArrayList<AppsMatchImageView> next = pages(3);
		// setCount swaps in three new pages. Moving to item 2 and idling attaches that page to
		// this pager, and its tap is recorded as the third position.
		adapter.setCount(next);
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(pager, next.get(2).getParent());
		next.get(2).findViewById(R.id.apps_match_image_view).performClick();
		assertEquals(Integer.valueOf(2), taps.get(2));

		adapter.release();
		// release empties the very list object that was handed to setCount, which the test sees
		// through its own reference.
		assertTrue(next.isEmpty());
	}

	@Test
	public void moreCellShowsTheTitleAndTheSkinArrow() {
		ListView list = new ListView(activity);
		AppsMoreCellAdapter adapter = new AppsMoreCellAdapter(activity, 0,
				AppsDataInfo.getInstance(activity).getMoreTabList());
		list.setAdapter(adapter);
		// Row 2 of the settings' more tab list is expected to carry the title "官方网站".
		View row = adapter.getView(2, null, list);
		assertEquals("官方网站", ((TextView) row.findViewById(R.id.textView)).getText().toString());
		BitmapDrawable arrow = (BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView1)).getBackground();
		// images/more_base_arrow_img.png of the skin is 20 pixels wide.
		assertEquals(20, arrow.getBitmap().getWidth());
	}

	private ArrayList<AppsMatchImageView> pages(int count) {
		ArrayList<AppsMatchImageView> pages = new ArrayList<AppsMatchImageView>();
		for (int i = 0; i < count; i++) {
			pages.add(new AppsMatchImageView(activity));
		}
		return pages;
	}
}
