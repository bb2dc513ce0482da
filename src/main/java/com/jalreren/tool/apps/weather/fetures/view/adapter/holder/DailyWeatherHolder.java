/*
 * Shows a short daily forecast inside one card of a scrolling page. bindData takes a daily model,
 * fills a nested RecyclerView with up to nine days and wires a link that opens the full daily
 * list. The inner DailyItemAdapter puts an optional headline row above one row per day, and
 * tapping a day opens its detail screen. Holder and adapter read the app-wide temperature and
 * distance units when they bind, and a bus event with code 19 redraws the rows. onRecycled
 * disposes the bus subscription and releases the adapter; a later bindData builds a new adapter.
 */
package com.jalreren.tool.apps.weather.fetures.view.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalreren.tool.apps.weather.R;
import com.jalreren.tool.apps.weather.common.AppSettings;
import com.jalreren.tool.apps.weather.common.Logger;
import com.jalreren.tool.apps.weather.fetures.base.event.BusEvent;
import com.jalreren.tool.apps.weather.fetures.base.event.EventBus;
import com.jalreren.tool.apps.weather.fetures.common.utils.DateFormatter;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFTimeZoneModel;
import com.jalreren.tool.apps.weather.fetures.networkversionone.model.WFWeatherDailyModel;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFDailyDetailActivity;
import com.jalreren.tool.apps.weather.fetures.view.acitivity.WFWeatherDailyListActivity;
import com.jalreren.tool.apps.weather.helpers.DisposableExtKt;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DailyWeatherHolder extends BaseHolder{

	RecyclerView recyclerView;


	TextView dailyLink;

	private DailyItemAdapter adapter;

	private WFWeatherDailyModel dailyModel;

	/**
	 * Passed unchanged to both list and detail screens opened from this card.
	 */
	private boolean detailFlag=false;

	/**
	 * Fallback time zone for rows whose day carries none; also the zone always handed to the
	 * detail screen.
	 */
	private WFTimeZoneModel timeZoneModel;

	private Disposable busDisposable;

	public DailyWeatherHolder(View itemView) {
		super(itemView);
		initHolder();
		initViews(itemView);
	}

	@Override
	public void onRecycled() {
		// Drops the adapter's rows and its context references, and leaves the event bus, when the
		// page releases the holder.
		DisposableExtKt.disposeIfNotDisposed(busDisposable);
		if (adapter!=null){
			adapter.release();
			adapter=null;
		}
		dailyModel=null;
		super.onRecycled();
	}

	protected void initViews(View itemView){
		final Context context=itemView.getContext();
		recyclerView=itemView.findViewById(R.id.daily_recycler_view);
		dailyLink=itemView.findViewById(R.id.tv_16d);
		adapter = new DailyItemAdapter(context);
		// The inner list does no scrolling of its own, so the outer page moves it as a whole.
		recyclerView.setNestedScrollingEnabled(false);
		// Zero durations make row changes appear at once when setData or a redraw resets every
		// row.
		recyclerView.getItemAnimator().setAddDuration(0);
		recyclerView.getItemAnimator().setMoveDuration(0);
		recyclerView.getItemAnimator().setChangeDuration(0);
		recyclerView.getItemAnimator().setRemoveDuration(0);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
		// Stays hidden until bindData supplies at least one day.
		recyclerView.setVisibility(View.GONE);
		busDisposable = EventBus.getInstance().toObservable(BusEvent.class)
				.subscribe(eventMessage -> {
					// Catching here keeps one failing redraw from ending the subscription. Events
					// with any other code are ignored.
					try {
						if (eventMessage.code == 19
								&&adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				});
	}

	/**
	 * -1 stands for no bind yet, so the first non-null model always passes the check below.
	 */
	private int lastUnit =-1;
	public void bindData(final WFWeatherDailyModel model, final String link, boolean detailFlag,WFTimeZoneModel timeZoneModel) {
		this.detailFlag=detailFlag;
		this.timeZoneModel=timeZoneModel;
		// A repeat call with the same model instance is skipped unless the temperature unit
		// changed since the last rebuild.
		if (model != null && (dailyModel!=model||lastUnit != AppSettings.getTempUnit())) {
			lastUnit = AppSettings.getTempUnit();
			if (model.getWeathers() != null && !model.getWeathers().isEmpty()) {
				dailyModel = model;
				// Keeps at most nine days: a 16-day model shows 9 rows, a 5-day model shows 5.
				// Copying the sublist into an ArrayList detaches it from the model's list and
				// matches the ArrayList cast used when a row is tapped.
				List<WFWeatherDailyModel.WeatherDailyInfo> newData = new ArrayList<>(model
						.getWeathers().subList(0, Math.min(9, model.getWeathers().size())));
				// After onRecycled the adapter is null, so it is rebuilt and reattached here.
				if (adapter==null){
					adapter = new DailyItemAdapter(itemView.getContext());
					recyclerView.setAdapter(adapter);
				}
				adapter.setData(newData, model);
				recyclerView.setVisibility(View.VISIBLE);

				View.OnClickListener listener=v -> WFWeatherDailyListActivity
						.launch((Activity) itemView.getContext(),
								null, link,detailFlag,timeZoneModel);
				try {
					// Version 3 models label the link with a fixed 25 and open the list screen
					// with no days, leaving it the link. Other versions count every day in the
					// model and pass a copy of all of them.
					if (model.getVersion() == 3) {
						dailyLink.setText(Html.fromHtml("<u>" + itemView.getContext()
								.getString(R.string.daily_days_format, 25) + "<u/>"));
						dailyLink.setOnClickListener(listener);
					} else {
						dailyLink.setText(Html.fromHtml("<u>" + itemView.getContext()
								.getString(R.string.daily_days_format, model.getWeathers().size()) + "<u/>"));
						dailyLink.setOnClickListener(v -> WFWeatherDailyListActivity
								.launch((Activity) itemView.getContext(), new ArrayList<>(model.getWeathers()), link,detailFlag,timeZoneModel));
					}
				}catch (Exception e){
					// If building the link text fails, the link still opens the list when a link
					// string exists.
					if (!TextUtils.isEmpty(link)) {
						dailyLink.setOnClickListener(listener);
					}
				}
			}
			// Runs even when the model has no days, as long as it passed the check above.
			onDataBound();
		}
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface ViewType {

	}

	private static final int VIEW_TYPE_HEADER = 101;
	private static final int VIEW_TYPE_ITEM = 102;


	/**
	 * Rows read from items and dailyModel, set together by setData. Position 0 is the header when
	 * the headline is non-empty, and the day rows follow.
	 */
	public class DailyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private Context context;

		private LayoutInflater inflater;

		private List<WFWeatherDailyModel.WeatherDailyInfo> items;

		private WFWeatherDailyModel dailyModel;

		public DailyItemAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			this.context = context;
		}

		/**
		 * items is cleared and the list notified before the inflater and context are dropped, so
		 * the RecyclerView empties first.
		 */
		public void release() {
			items = null;
			notifyDataSetChanged();
			inflater = null;
			context = null;
		}

		@Override
		public int getItemCount() {
			// Null items give zero rows even if a headline exists. For example, nine days plus a
			// non-empty headline give ten rows.
			int itemCount = 0;
			if (items != null) {
				itemCount = items.size();
				if (dailyModel != null && !TextUtils.isEmpty(dailyModel.getHeadline())) {
					itemCount++;
				}
			}
			return itemCount;
		}

		@Override
		public int getItemViewType(int position) {
			// This must agree with getItemCount. The header is counted only when the headline is
			// non-empty.
			if (position == 0 && dailyModel != null && !TextUtils.isEmpty(dailyModel.getHeadline())) {
				return VIEW_TYPE_HEADER;
			}
			return VIEW_TYPE_ITEM;
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			int viewType = getItemViewType(position);
			if (viewType == VIEW_TYPE_HEADER && holder instanceof HeaderHolder) {
				HeaderHolder headerHolder = (HeaderHolder) holder;
				String headline = dailyModel.getHeadline();

				// Unit 1 shows the headline exactly as received.
				if(AppSettings.getDistanceUnit() == 1){
					if (null != dailyModel) {
						headerHolder.head_line.setText(dailyModel.getHeadline());
					}
				}else {
					try {
						if (null != dailyModel) {
							// Every run of digits in the headline becomes a separate entry
							List<String> result = new ArrayList<>();
							String regEx="[0-9]+";
							Pattern p = Pattern.compile(regEx);
							Matcher m = p.matcher(headline);
							while (m.find()){
								result.add(m.group());
							}
							Logger.log("HeadLine",result.toString());

							// split[0] is the whole headline when it has no '-'.
							String [] split=headline.split("-");

							// This is the text before the first '-' with its trailing digits
							// dropped. For example, "Rain 2-5cm" gives "Rain ".
							String head=split[0].replaceAll("[0-9]+$","");

							boolean isCM=headline.endsWith("cm");
							boolean isMM=headline.endsWith("厘米");

							// Centimetre values are converted to the selected unit
							if (isCM||isMM){
								// Each digit run becomes a float and is multiplied by 10 before
								// formatRain; units 0 and 2 differ only in the suffix string.
								// "Rain 2-5cm" under unit 0 gives "Rain " + formatRain(20) + "-" +
								// formatRain(50) + the mm string.
								switch (AppSettings.getDistanceUnit()){
									case 0:
										String min= AppSettings.formatRain(Float.valueOf(result.get(0))*10);
										String max= AppSettings.formatRain(Float.valueOf(result.get(1))*10);
										String mm=headerHolder.itemView.getContext().getResources().getString(R.string.mm);
										headerHolder.head_line.setText(head+min+"-"+max+mm);
										break;
									case 2:
										String minCm= AppSettings.formatRain(Float.valueOf(result.get(0))*10);
										String maxCm= AppSettings.formatRain(Float.valueOf(result.get(1))*10);
										String in=headerHolder.itemView.getContext().getResources().getString(R.string.str_in);
										headerHolder.head_line.setText(head+minCm+"-"+maxCm+in);
										break;
								}
							}else {
								headerHolder.head_line.setText(dailyModel.getHeadline());
							}
						}
					}catch (Throwable e){
						// A headline with fewer than two numbers makes result.get(1) throw, and it
						// lands here showing the raw text.
						headerHolder.head_line.setText(dailyModel.getHeadline());
					}
				}
			} else if (holder instanceof DailyItemHolder) {
				int itemPosition = position;
				// Day rows shift down by one under a header: adapter position 1 reads day 0, which
				// is labelled as today.
				if (getItemViewType(0) == VIEW_TYPE_HEADER) {
					itemPosition--;
				}
				DailyItemHolder itemHolder = (DailyItemHolder) holder;
				final WFWeatherDailyModel.WeatherDailyInfo item = items.get(itemPosition);
				WFTimeZoneModel timeZoneModel=item.getTimeZoneModel();
				if (timeZoneModel==null){
					timeZoneModel=DailyWeatherHolder.this.timeZoneModel;
				}
				if (itemPosition == 0) {
					itemHolder.tvWeekday.setText(R.string.today);
				} else {
					itemHolder.tvWeekday.setText(DateFormatter.formatWeekday(item.getDt(),1,timeZoneModel));
				}
				itemHolder.tvDate.setText(DateFormatter.formatDate(item.getDt()));
				Glide.with(context)
						.load(item.getWeatherNewIcon())
						.dontAnimate()
						.into(itemHolder.imgWeatherIcon);
				// Unit 0 reads the plain maximum and minimum, any other unit the Fah fields. The
				// maximum comes first, and the int cast cuts toward zero: 25.9 and 17.2 give
				// "25°/17°". Locale.ENGLISH keeps the digits ASCII.
				if (AppSettings.getTempUnit() == 0) {
					itemHolder.tvMinMaxTemp.setText(String
							.format(Locale.ENGLISH, "%d°/%d°",
									(int) item.getTempMax(), (int)item.getTempMin()));
				}else {
					itemHolder.tvMinMaxTemp.setText(String
							.format(Locale.ENGLISH, "%d°/%d°",
									(int) item.getTempMaxFah(), (int)item.getTempMinFah()));
				}
				itemHolder.tvDesc.setText(item.getWeatherDesc());
				// The divider is hidden only under the last day.
				itemHolder.line.setVisibility(items.size()-1==itemPosition?View.GONE:View.VISIBLE);
				final int finalItemPosition = itemPosition;
				// The index passed is the day's place in items, not the adapter position. The
				// holder's time zone is sent, not the per-day one used above.
				itemHolder.itemView.setOnClickListener(v ->
						WFDailyDetailActivity.start((Activity) context, finalItemPosition,
								(ArrayList<WFWeatherDailyModel.WeatherDailyInfo>) items,detailFlag,DailyWeatherHolder.this.timeZoneModel));
			}

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Any type other than the header gets a day row.
			if (viewType == VIEW_TYPE_HEADER) {
				return new HeaderHolder(
						inflater.inflate(R.layout.wf_item_daily_weather_header, parent, false));
			}
			return new DailyItemHolder(
					inflater.inflate(R.layout.wf_item_daily_weather_more, parent, false));
		}

		public void setData(List<WFWeatherDailyModel.WeatherDailyInfo> items,
				WFWeatherDailyModel dailyModel) {
			this.items = items;
			this.dailyModel = dailyModel;
			notifyDataSetChanged();
		}

		public class HeaderHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.head_line)
			TextView head_line;

			public HeaderHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);

			}
		}

		public class DailyItemHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.tv_daily_week_day)
			TextView tvWeekday;

			@BindView(R.id.tv_daily_date)
			TextView tvDate;

			@BindView(R.id.img_daily_item_icon)
			ImageView imgWeatherIcon;

			@BindView(R.id.tv_daily_min_max_temp)
			TextView tvMinMaxTemp;


			@BindView(R.id.tv_daily_weather_desc)
			TextView tvDesc;

			@BindView(R.id.line)
			View line;


			/**
			 * ButterKnife.bind fills the six fields through the matching _ViewBinding class, which
			 * throws if any id is missing from the row layout.
			 */
			public DailyItemHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}
}
