/*
 * Binds one ProjectBean to a list row, picking a filler by the item's project type and casting the
 * item to the matching bean subclass. Course, live and content rows go through convertCommon for
 * title, thumbnail, lecturer, price, VIP tag and click targets, then add their own fields. Package
 * rows do their own binding, including a strip of lecturer avatars. Pricing ends with a promotion
 * pass: checkSeckill runs first, and checkGroupWork runs only when no seckill pricing was applied.
 * Both overwrite the price text set earlier, and two ban flags set through setters can turn either
 * promotion off.
 */
package com.draveno.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.common.CommonAppContext;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.custom.DrawableTextView;
import com.draveno.common.custom.ItemDecoration;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.common.utils.ViewUtil;
import com.draveno.common.utils.WordUtil;
import com.draveno.detail.R;
import com.draveno.inside.bean.ContentBean;
import com.draveno.inside.bean.CourseBean;
import com.draveno.inside.bean.LiveBean;
import com.draveno.inside.bean.PackgeBean;
import com.draveno.inside.bean.ProjectBean;
import com.draveno.inside.busniess.ui.UIFactory;

/**
 * Keeps no view references: every method reads views from the holder it is given. One instance can
 * therefore serve every row of an adapter, sharing only the two ban flags.
 */
public class ProjectAdapterHelper {

    /**
     * When true, checkSeckill treats every item as not seckill. The tag and original-price views
     * are then hidden and the normal price text stays.
     */
    private boolean mIsBanSeckill;
    /**
     * When true, checkGroupWork treats every item as not group work, with the same hiding of the
     * tag and original price.
     */
    private boolean mIsBanGroupWork;


    /**
     * Type codes: 1 is course, 2 to 4 are live, 0 is content and 5 is package. Any other value
     * returns without touching the views, so a recycled row keeps its previous item's content. The
     * filler casts the item, so the code must match the runtime bean class or a ClassCastException
     * follows.
     */
    public void convert(BaseReclyViewHolder holder, ProjectBean item) {
        if (item == null) {
            return;
        }
        int projectType = item.getProjectType();
        switch (projectType) {
            case 1:
                convertCourse(holder, item);
                break;
            case 2:
            case 3:
            case 4:
                convertLive(holder, item);
                break;
            case 0:
                convertContent(holder, item);
                break;
            case 5:
                convertPackge(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Does not use convertCommon, so no lecturer name or avatar click targets are bound. Instead
     * it binds a lesson label, an avatar strip, a teaching-material tag and the VIP tag. Price
     * text and colour are set before the promotion checks, so those checks can replace the text.
     */
    private void convertPackge(BaseReclyViewHolder holder, ProjectBean item) {
        PackgeBean bean = (PackgeBean) item;
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setImageUrl(item.getThumb(), R.id.img_thumb);

        TextView priceView = holder.getView(R.id.tv_price);
        TextView saleNum = holder.getView(R.id.tv_sale_num);
        // tv_sale_num is optional in the layouts. If it is present, a null or empty count hides
        // it. A count of 12 is shown as "销量:12件".
        if (saleNum != null) {
            if (TextUtils.isEmpty(item.getSaleNum())) {
                saleNum.setVisibility(View.GONE);
            } else {
                saleNum.setVisibility(View.VISIBLE);
                saleNum.setText("销量:" + item.getSaleNum() + "件");
            }
        }
        //价格文本颜色处理
        priceView.setTextColor(getPriceTextViewColor(item));
        priceView.setText(item.getHandlePrice());

        String lesson = bean.getLesson();
        TextView lessonView = holder.getView(R.id.tv_lesson);
        // tv_lesson may be absent from the package layout, in which case the lesson text is simply
        // not shown.
        if (lessonView != null)
            lessonView.setText(lesson);

        RecyclerView recyclerView = holder.getView(R.id.reclyView);
        // The first bind installs the adapter and layout manager. Later binds reuse the existing
        // AvatarAdapter and only replace its data, so the cast below relies on initReclyView
        // having run.
        initReclyView(recyclerView);
        AvatarAdapter adapter = (AvatarAdapter) recyclerView.getAdapter();
        adapter.setData(bean.getLectureList());

        // Layouts without the teaching-material tag skip it and still bind the VIP tag and pricing.
        DrawableTextView textView = holder.getView(R.id.tv_teaching_material);
        int isMaterial = bean.getIsMaterial();
        // A value of 1 shows the tag and any other value makes it INVISIBLE, keeping its space in
        // the layout. The left drawable is loaded only when the view has none yet.
        if (textView != null && isMaterial == 1) {
            textView.setVisibility(View.VISIBLE);
            Drawable drawable = textView.getLeftDrawable();
            if (drawable == null) {
                drawable = ResourceUtil.getDrawable(R.drawable.icon_teaching_material, true);
                textView.setLeftDrawable(drawable);
            }
        } else if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
        ImageView imageView = holder.getView(R.id.icon_vip);
        int isvip = item.getIsvip();
        // Cleared for non-VIP items so a recycled row does not keep the previous item's tag.
        // icon_vip must exist in the layout.
        if (isvip == 1) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_vip_tag_zhuanxiang, true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        checkSeckill(holder, item);
        // Seckill takes precedence, and group-work pricing is only considered when checkSeckill
        // reports it did not apply.
        if (!checkSeckill(holder, item)) {
            checkGroupWork(holder, item);
        }
    }

    /**
     * Safe to call on every bind, since each part is created only when missing. The decoration is
     * added in the same branch as the layout manager, so repeated binds never stack decorations.
     */
    private void initReclyView(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new AvatarAdapter(null));
        }
        if (recyclerView.getLayoutManager() == null) {
            Context context = recyclerView.getContext();
            // Horizontal and never scrolls, so the avatars stay laid out within the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            ItemDecoration itemDecoration = new ItemDecoration(context, 0x00FFDD00, 5, 5);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Adds the lesson text from the ContentBean to tv_content_type after the common binding.
     */
    private void convertContent(BaseReclyViewHolder holder, ProjectBean item) {
        if (item == null) {
            return;
        }
        convertCommon(holder, item);
        ContentBean bean = (ContentBean) item;
        holder.setText(R.id.tv_content_type, bean.getLesson());
        TextView saleNum = holder.getView(R.id.tv_sale_num);
        if (saleNum != null) {
            if (TextUtils.isEmpty(item.getSaleNum())) {
                saleNum.setVisibility(View.GONE);
            } else {
                saleNum.setVisibility(View.VISIBLE);
                saleNum.setText("销量:" + item.getSaleNum() + "件");
            }
        }
    }

    /**
     * A liveState of 1 shows the in-progress string in the global colour. Any other state shows
     * the begin time in gray1. tv_live_time must exist in the layout.
     */
    private void convertLive(BaseReclyViewHolder holder, ProjectBean item) {
        if (item == null) {
            return;
        }
        convertCommon(holder, item);
        LiveBean bean = (LiveBean) item;
        int liveState = bean.getLiveState();
        TextView saleNum = holder.getView(R.id.tv_sale_num);
        if (saleNum != null) {
            if (TextUtils.isEmpty(item.getSaleNum())) {
                saleNum.setVisibility(View.GONE);
            } else {
                saleNum.setVisibility(View.VISIBLE);
                saleNum.setText("销量:" + item.getSaleNum() + "件");
            }
        }
        TextView timeView = holder.getView(R.id.tv_live_time);
        if (liveState == 1) {
            timeView.setText(R.string.live_ing_progress);
            timeView.setTextColor(ResourceUtil.getColor(CommonAppContext.sInstance, R.color.global));
        } else {
            timeView.setText(bean.getBeginTime());
            timeView.setTextColor(ResourceUtil.getColor(CommonAppContext.sInstance, R.color.gray1));
        }
    }

    /**
     * Uses convertCommon's return value, which is the same item, cast to CourseBean.
     */
    private void convertCourse(BaseReclyViewHolder holder, ProjectBean item) {
        if (item == null) {
            return;
        }
        CourseBean bean = (CourseBean) convertCommon(holder, item);
        String lesson = bean.getLesson();
        TextView saleNum = holder.getView(R.id.tv_sale_num);
        if (saleNum != null) {
            if (TextUtils.isEmpty(item.getSaleNum())) {
                saleNum.setVisibility(View.GONE);
            } else {
                saleNum.setVisibility(View.VISIBLE);
                saleNum.setText("销量:" + item.getSaleNum() + "件");
            }
        }
        // An empty lesson, or exactly "0课时", shows the no_add_content string instead. Any other
        // value, such as "3课时", is shown as given.
        if (TextUtils.isEmpty(lesson) || lesson.equals("0课时")) {
            holder.setText(R.id.tv_lesson, WordUtil.getString(R.string.no_add_content));
        } else {
            holder.setText(R.id.tv_lesson, lesson);
        }
        int isMaterial = bean.getIsMaterial();
        DrawableTextView textView = holder.getView(R.id.tv_teaching_material);
        // Layouts without the tag end the binding here, which is safe because everything else is
        // already set.
        if (textView == null) {
            return;
        }
        if (isMaterial == 1) {
            textView.setVisibility(View.VISIBLE);
            Drawable drawable = textView.getLeftDrawable();
            if (drawable == null) {
                drawable = ResourceUtil.getDrawable(R.drawable.icon_teaching_material, true);
                textView.setLeftDrawable(drawable);
            }
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the item it was given so callers can cast it in one step. tv_price and icon_vip are
     * used without null checks, so every layout using this path must have them. The avatar and
     * name views are registered as child click targets for the adapter's click handler.
     */
    private ProjectBean convertCommon(BaseReclyViewHolder holder, ProjectBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setImageUrl(item.getThumb(), R.id.img_thumb);
        holder.setText(R.id.tv_name, item.getLecturerNickName());
        holder.setImageUrl(item.getLecturerAvatar(), R.id.img_avator);
        TextView priceView = holder.getView(R.id.tv_price);
        TextView saleNum = holder.getView(R.id.tv_sale_num);
        if (saleNum != null) {
            if (TextUtils.isEmpty(item.getSaleNum())) {
                saleNum.setVisibility(View.GONE);
            } else {
                saleNum.setVisibility(View.VISIBLE);
                saleNum.setText("销量:" + item.getSaleNum() + "件");
            }
        }
        priceView.setText(item.getHandlePrice());
        priceView.setTextColor(getPriceTextViewColor(item));
        holder.addOnClickListener(R.id.img_avator);
        holder.addOnClickListener(R.id.tv_name);
        ImageView imageView = holder.getView(R.id.icon_vip);
        int isvip = item.getIsvip();
        if (isvip == 1) {
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_vip_tag_zhuanxiang, true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        if (!checkSeckill(holder, item)) {
            checkGroupWork(holder, item);
        }
        return item;
    }

    /**
     * Applies group-work pricing when getIsGroupWork is 1 and the ban is off. In that case it
     * shows the group_work_tip0 tag on a red background, shows the handled price struck through as
     * the original price, and replaces the main price with getMoneyPink formatted by
     * UIFactory.createPrice. Otherwise it hides the tag and original price and leaves the main
     * price text as the caller set it.
     */
    private void checkGroupWork(BaseReclyViewHolder holder, ProjectBean item) {
        TextView priceView = holder.getView(R.id.tv_price);
        TextView priceTagView = holder.getView(R.id.tv_price_tag);
        TextView originalView = holder.getView(R.id.tv_original_price);
        TextView saleNum = holder.getView(R.id.tv_sale_num);
        if (saleNum != null) {
            if (TextUtils.isEmpty(item.getSaleNum())) {
                saleNum.setVisibility(View.GONE);
            } else {
                saleNum.setVisibility(View.VISIBLE);
                saleNum.setText("销量:" + item.getSaleNum() + "件");
            }
        }
        int isGroupWork = item.getIsGroupWork();
        if (mIsBanGroupWork) {
            isGroupWork = 0;
        }
        if (isGroupWork == 1) {
            ViewUtil.setVisibility(priceTagView, View.VISIBLE);
            ViewUtil.setVisibility(originalView, View.VISIBLE);
            priceTagView.setText(R.string.group_work_tip0);
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.bg_color_red_radius_2, false);
            priceTagView.setBackground(drawable);
            originalView.setText(item.getHandlePrice().toString());
            // setFlags replaces all paint flags with exactly anti-alias plus strike-through.
            originalView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            priceView.setText(UIFactory.createPrice(item.getMoneyPink()));
        } else {
            ViewUtil.setVisibility(priceTagView, View.GONE);
            ViewUtil.setVisibility(originalView, View.GONE);
            priceTagView.setBackground(null);
        }
    }

    /**
     * Same layout work as checkGroupWork, but uses the seckill_tip0 tag, an orange background and
     * getSeckillPrice. It returns true only when seckill pricing was applied, which is what lets
     * callers skip group-work pricing.
     */
    private boolean checkSeckill(BaseReclyViewHolder holder, ProjectBean item) {
        boolean isSeckill = false;
        TextView priceView = holder.getView(R.id.tv_price);
        TextView priceTagView = holder.getView(R.id.tv_price_tag);
        TextView originalView = holder.getView(R.id.tv_original_price);
        TextView saleNum = holder.getView(R.id.tv_sale_num);
        if (saleNum != null) {
            if (TextUtils.isEmpty(item.getSaleNum())) {
                saleNum.setVisibility(View.GONE);
            } else {
                saleNum.setVisibility(View.VISIBLE);
                saleNum.setText("销量:" + item.getSaleNum() + "件");
            }
        }
        int isseckill = item.getIsseckill();
        // The ban overrides the item's own value, so the else branch below runs and hides the
        // promotion views.
        if (mIsBanSeckill) {
            isseckill = 0;
        }
        if (isseckill == 1) {
            ViewUtil.setVisibility(priceTagView, View.VISIBLE);
            ViewUtil.setVisibility(originalView, View.VISIBLE);
            priceTagView.setText(R.string.seckill_tip0);
            Drawable drawable = ResourceUtil.getDrawable(R.drawable.bg_color_orange_radius_2, false);
            priceTagView.setBackground(drawable);
            originalView.setText(item.getHandlePrice().toString());
            originalView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            priceView.setText(UIFactory.createPrice(item.getSeckillPrice()));
            isSeckill = true;
        } else {
            ViewUtil.setVisibility(priceTagView, View.GONE);
            ViewUtil.setVisibility(originalView, View.GONE);
            priceTagView.setBackground(null);
        }
        return isSeckill;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their pricing until they
     * are rebound.
     */
    public void setBanSeckill(boolean banSeckill) {
        mIsBanSeckill = banSeckill;
    }

    /**
     * The colour comes from UIFactory based on the item's paytype. It is public so other code can
     * colour prices the same way.
     */
    public int getPriceTextViewColor(ProjectBean item) {
        return UIFactory.getPriceViewColor(item.getPaytype());
    }

    /**
     * Affects only rows bound after the call, like setBanSeckill.
     */
    public void setBanGroupWork(boolean banGroupWork) {
        mIsBanGroupWork = banGroupWork;
    }
}
