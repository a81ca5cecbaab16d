/*
 * Holds typed references to the views of the activity_fortune_daily_detail layout, so callers
 * never look views up by ID themselves. The two inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up each required child in a fixed order and
 * stops at the first one that is absent. When all are found it builds an instance whose final
 * fields keep those views for its whole life, with the root available from getRoot. The binding
 * keeps no state beyond these references and adds no behaviour to the views.
 */
package oms.mmc.ziwei.yunshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fastlist.view.StatusView;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.ziwei.base.ui.view.FortuneDateInfoVIew;
import oms.mmc.ziwei.base.ui.view.FortuneScoreView;
import oms.mmc.ziwei.base.ui.view.shape.HRadioButton;
import oms.mmc.ziwei.base.ui.view.shape.HTextView;
import oms.mmc.ziwei.yunshi.R;

/**
 * Implements ViewBinding, whose contract asks only for getRoot. Instances come only from bind,
 * directly or through inflate, because the constructor is private. That means every instance has
 * passed the full set of null checks. A new view field has to be added in four places that must
 * agree: a field, a constructor parameter and assignment, a lookup block in bind, and the argument
 * list of the final constructor call.
 */
public final class ActivityFortuneDailyDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the view it is given to
     * ConstraintLayout before storing it here, so a layout whose root is some other type fails
     * with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView contentAnalizeZhuangkuang;

    @NonNull
    public final AppCompatTextView contentJixiongAdvance;

    @NonNull
    public final AppCompatTextView contentJixiongAvoid;

    @NonNull
    public final AppCompatTextView contentKaiyunZhinan;

    @NonNull
    public final AppCompatTextView contentXingyunZhuangban;

    /**
     * FortuneDateInfoVIew is a custom view type from the base UI module. The spelling of the class
     * name must match its declaration exactly, both here and in bind, or the code will not
     * compile.
     */
    @NonNull
    public final FortuneDateInfoVIew fortuneDateInfo;

    @NonNull
    public final AppCompatTextView fortuneJixiongConflict;

    @NonNull
    public final HTextView fortuneJixiongLocation;

    @NonNull
    public final AppCompatTextView fortuneJixiongTime;

    @NonNull
    public final HTextView fortuneJixiongTimeLunar;

    /**
     * One of twelve HRadioButton fields, one for each fortuneLuckyTime suffix. bind looks each one
     * up by its own ID and declares none of them optional, so the layout must contain all twelve.
     */
    @NonNull
    public final HRadioButton fortuneLuckyTimeChen;

    @NonNull
    public final HRadioButton fortuneLuckyTimeChou;

    @NonNull
    public final HRadioButton fortuneLuckyTimeHai;

    @NonNull
    public final HRadioButton fortuneLuckyTimeMao;

    @NonNull
    public final HRadioButton fortuneLuckyTimeShen;

    @NonNull
    public final HRadioButton fortuneLuckyTimeSi;

    @NonNull
    public final HRadioButton fortuneLuckyTimeWei;

    @NonNull
    public final HRadioButton fortuneLuckyTimeWu;

    @NonNull
    public final HRadioButton fortuneLuckyTimeXu;

    @NonNull
    public final HRadioButton fortuneLuckyTimeYin;

    @NonNull
    public final HRadioButton fortuneLuckyTimeYou;

    @NonNull
    public final HRadioButton fortuneLuckyTimeZi;

    @NonNull
    public final AppCompatTextView fortuneResultJixiong;

    /**
     * FortuneScoreView is another custom view from the base UI module. bind obtains it through the
     * generic findViewById, so the element with ID fortune_score_detail must really be of this
     * class, otherwise the assignment throws a ClassCastException.
     */
    @NonNull
    public final FortuneScoreView fortuneScoreDetail;

    @NonNull
    public final AppCompatTextView fortuneTipJixiong;

    /**
     * A nested ConstraintLayout held as its own reference, separate from the root, which is also a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout groupKaiyun;

    @NonNull
    public final AppCompatImageView ivGender;

    @NonNull
    public final AppCompatImageView ivUserAvatar;

    @NonNull
    public final ConstraintLayout layoutUserInfo;

    @NonNull
    public final LinearLayout llAnalizeZhuangkuang;

    @NonNull
    public final LinearLayout llKaiyunZhinan;

    @NonNull
    public final LinearLayout llXingyunZhuangban;

    /**
     * Held as a plain RadioGroup. This class does not link it to the twelve HRadioButton fields;
     * any grouping of them comes from the layout file.
     */
    @NonNull
    public final RadioGroup radioGroupLuckyTime;

    /**
     * A ConstraintLayout Group, a helper that applies visibility and elevation to the views it
     * references. Which views those are is set in the layout, not here.
     */
    @NonNull
    public final Group subGroup;

    @NonNull
    public final AppCompatTextView titleAnalizeZhuangkuang;

    @NonNull
    public final AppCompatTextView titleFortuneDay;

    @NonNull
    public final HTextView titleJixiongAdvance;

    @NonNull
    public final HTextView titleJixiongAvoid;

    @NonNull
    public final AppCompatTextView titleKaiyun;

    @NonNull
    public final AppCompatTextView titleKaiyunZhinan;

    @NonNull
    public final AppCompatTextView titleLuckyTime;

    @NonNull
    public final AppCompatTextView titleXingyunZhuangban;

    /**
     * TopBarView and StatusView come from the fastlist view package. Like the other fields, they
     * are required to exist in the layout.
     */
    @NonNull
    public final TopBarView topBar;

    @NonNull
    public final AppCompatTextView tvBirthLunar;

    @NonNull
    public final AppCompatTextView tvBirthdaySolar;

    @NonNull
    public final AppCompatTextView tvGender;

    @NonNull
    public final AppCompatTextView tvUserName;

    @NonNull
    public final AppCompatTextView unlockAnalizeZhinan;

    @NonNull
    public final AppCompatTextView unlockAnalizeZhuangkuang;

    @NonNull
    public final AppCompatTextView unlockXingyunZhuangban;

    /**
     * The NestedScrollView and the StatusView are taken from the same tree as every other field. A
     * child found by bind can therefore sit inside this scroll view or anywhere else below the
     * root.
     */
    @NonNull
    public final NestedScrollView vScrollView;

    @NonNull
    public final StatusView vStatusView;

    /**
     * Receives the root first, then every child in the same alphabetical order used by the lookups
     * in bind. Many parameters share a type, such as AppCompatTextView and HRadioButton. Swapping
     * two of them in either list still compiles but binds fields to the wrong views.
     */
    private ActivityFortuneDailyDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView contentAnalizeZhuangkuang,
            @NonNull AppCompatTextView contentJixiongAdvance,
            @NonNull AppCompatTextView contentJixiongAvoid,
            @NonNull AppCompatTextView contentKaiyunZhinan,
            @NonNull AppCompatTextView contentXingyunZhuangban,
            @NonNull FortuneDateInfoVIew fortuneDateInfo,
            @NonNull AppCompatTextView fortuneJixiongConflict,
            @NonNull HTextView fortuneJixiongLocation,
            @NonNull AppCompatTextView fortuneJixiongTime,
            @NonNull HTextView fortuneJixiongTimeLunar,
            @NonNull HRadioButton fortuneLuckyTimeChen,
            @NonNull HRadioButton fortuneLuckyTimeChou,
            @NonNull HRadioButton fortuneLuckyTimeHai, @NonNull HRadioButton fortuneLuckyTimeMao,
            @NonNull HRadioButton fortuneLuckyTimeShen,
            @NonNull HRadioButton fortuneLuckyTimeSi, @NonNull HRadioButton fortuneLuckyTimeWei,
            @NonNull HRadioButton fortuneLuckyTimeWu, @NonNull HRadioButton fortuneLuckyTimeXu,
            @NonNull HRadioButton fortuneLuckyTimeYin, @NonNull HRadioButton fortuneLuckyTimeYou,
            @NonNull HRadioButton fortuneLuckyTimeZi,
            @NonNull AppCompatTextView fortuneResultJixiong,
            @NonNull FortuneScoreView fortuneScoreDetail,
            @NonNull AppCompatTextView fortuneTipJixiong, @NonNull ConstraintLayout groupKaiyun,
            @NonNull AppCompatImageView ivGender, @NonNull AppCompatImageView ivUserAvatar,
            @NonNull ConstraintLayout layoutUserInfo,
            @NonNull LinearLayout llAnalizeZhuangkuang, @NonNull LinearLayout llKaiyunZhinan,
            @NonNull LinearLayout llXingyunZhuangban, @NonNull RadioGroup radioGroupLuckyTime,
            @NonNull Group subGroup, @NonNull AppCompatTextView titleAnalizeZhuangkuang,
            @NonNull AppCompatTextView titleFortuneDay, @NonNull HTextView titleJixiongAdvance,
            @NonNull HTextView titleJixiongAvoid, @NonNull AppCompatTextView titleKaiyun,
            @NonNull AppCompatTextView titleKaiyunZhinan,
            @NonNull AppCompatTextView titleLuckyTime,
            @NonNull AppCompatTextView titleXingyunZhuangban, @NonNull TopBarView topBar,
            @NonNull AppCompatTextView tvBirthLunar, @NonNull AppCompatTextView tvBirthdaySolar,
            @NonNull AppCompatTextView tvGender, @NonNull AppCompatTextView tvUserName,
            @NonNull AppCompatTextView unlockAnalizeZhinan,
            @NonNull AppCompatTextView unlockAnalizeZhuangkuang,
            @NonNull AppCompatTextView unlockXingyunZhuangban,
            @NonNull NestedScrollView vScrollView, @NonNull StatusView vStatusView) {
        // Assignments follow the parameter order one to one. Every final field must be assigned
        // exactly once here, or compilation fails.
        this.rootView = rootView;
        this.contentAnalizeZhuangkuang = contentAnalizeZhuangkuang;
        this.contentJixiongAdvance = contentJixiongAdvance;
        this.contentJixiongAvoid = contentJixiongAvoid;
        this.contentKaiyunZhinan = contentKaiyunZhinan;
        this.contentXingyunZhuangban = contentXingyunZhuangban;
        this.fortuneDateInfo = fortuneDateInfo;
        this.fortuneJixiongConflict = fortuneJixiongConflict;
        this.fortuneJixiongLocation = fortuneJixiongLocation;
        this.fortuneJixiongTime = fortuneJixiongTime;
        this.fortuneJixiongTimeLunar = fortuneJixiongTimeLunar;
        this.fortuneLuckyTimeChen = fortuneLuckyTimeChen;
        this.fortuneLuckyTimeChou = fortuneLuckyTimeChou;
        this.fortuneLuckyTimeHai = fortuneLuckyTimeHai;
        this.fortuneLuckyTimeMao = fortuneLuckyTimeMao;
        this.fortuneLuckyTimeShen = fortuneLuckyTimeShen;
        this.fortuneLuckyTimeSi = fortuneLuckyTimeSi;
        this.fortuneLuckyTimeWei = fortuneLuckyTimeWei;
        this.fortuneLuckyTimeWu = fortuneLuckyTimeWu;
        this.fortuneLuckyTimeXu = fortuneLuckyTimeXu;
        this.fortuneLuckyTimeYin = fortuneLuckyTimeYin;
        this.fortuneLuckyTimeYou = fortuneLuckyTimeYou;
        this.fortuneLuckyTimeZi = fortuneLuckyTimeZi;
        this.fortuneResultJixiong = fortuneResultJixiong;
        this.fortuneScoreDetail = fortuneScoreDetail;
        this.fortuneTipJixiong = fortuneTipJixiong;
        this.groupKaiyun = groupKaiyun;
        this.ivGender = ivGender;
        this.ivUserAvatar = ivUserAvatar;
        this.layoutUserInfo = layoutUserInfo;
        this.llAnalizeZhuangkuang = llAnalizeZhuangkuang;
        this.llKaiyunZhinan = llKaiyunZhinan;
        this.llXingyunZhuangban = llXingyunZhuangban;
        this.radioGroupLuckyTime = radioGroupLuckyTime;
        this.subGroup = subGroup;
        this.titleAnalizeZhuangkuang = titleAnalizeZhuangkuang;
        this.titleFortuneDay = titleFortuneDay;
        this.titleJixiongAdvance = titleJixiongAdvance;
        this.titleJixiongAvoid = titleJixiongAvoid;
        this.titleKaiyun = titleKaiyun;
        this.titleKaiyunZhinan = titleKaiyunZhinan;
        this.titleLuckyTime = titleLuckyTime;
        this.titleXingyunZhuangban = titleXingyunZhuangban;
        this.topBar = topBar;
        this.tvBirthLunar = tvBirthLunar;
        this.tvBirthdaySolar = tvBirthdaySolar;
        this.tvGender = tvGender;
        this.tvUserName = tvUserName;
        this.unlockAnalizeZhinan = unlockAnalizeZhinan;
        this.unlockAnalizeZhuangkuang = unlockAnalizeZhuangkuang;
        this.unlockXingyunZhuangban = unlockXingyunZhuangban;
        this.vScrollView = vScrollView;
        this.vStatusView = vStatusView;
    }

    /**
     * Returns the same root instance that was passed to bind. Inflating again produces a separate
     * tree and a separate binding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a view that has no parent yet, for example one passed to an activity's
     * setContentView. The call passes a null parent and false, so the two-argument path can never
     * reach addView.
     */
    @NonNull
    public static ActivityFortuneDailyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, the
     * addView call on parent throws a NullPointerException.
     */
    @NonNull
    public static ActivityFortuneDailyDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach. The
        // returned root is then the layout's own root view, not the parent. Passing a non-null
        // parent still lets the inflater build layout params suited to that parent.
        View root = inflater.inflate(R.layout.activity_fortune_daily_detail, parent, false);
        // Attaches only after inflation, so the root is added to parent at most once and parent
        // receives it as a plain addView child.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound the same way whether or not it was attached. A missing view therefore
        // fails the same way in both cases.
        return bind(root);
    }

    /**
     * Accepts any already inflated view whose subtree holds the required IDs. findViewById returns
     * the view itself when its own ID matches, and otherwise searches its descendants. It either
     * returns a fully populated binding or throws; it never returns null.
     */
    @NonNull
    public static ActivityFortuneDailyDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that it still holds the ID of the failed lookup
        // when control leaves the block through break.
        int id;
        // A labeled block, not a loop. Each break missingId jumps straight to the statement after
        // the block. The only way out of the block without a break is the return at its end, so
        // the code after it runs only when a lookup fails. The label and the later String variable
        // of the same name do not clash, because Java keeps labels and variables in separate
        // namespaces.
        missingId: {
            // Every step repeats one pattern: set id, look the view up, break on null. Because id
            // is set before each lookup, the value left at the break names the view that was not
            // found.
            id = R.id.content_analize_zhuangkuang;
            AppCompatTextView contentAnalizeZhuangkuang = rootView.findViewById(id);
            if (contentAnalizeZhuangkuang == null) {
                break missingId;
            }

            // Example: if content_analize_zhuangkuang is found but content_jixiong_advance is not,
            // the break here leaves id equal to R.id.content_jixiong_advance. The exception
            // message then ends with that ID's resource name.
            id = R.id.content_jixiong_advance;
            AppCompatTextView contentJixiongAdvance = rootView.findViewById(id);
            if (contentJixiongAdvance == null) {
                break missingId;
            }

            id = R.id.content_jixiong_avoid;
            AppCompatTextView contentJixiongAvoid = rootView.findViewById(id);
            if (contentJixiongAvoid == null) {
                break missingId;
            }

            id = R.id.content_kaiyun_zhinan;
            AppCompatTextView contentKaiyunZhinan = rootView.findViewById(id);
            if (contentKaiyunZhinan == null) {
                break missingId;
            }

            id = R.id.content_xingyun_zhuangban;
            AppCompatTextView contentXingyunZhuangban = rootView.findViewById(id);
            if (contentXingyunZhuangban == null) {
                break missingId;
            }

            id = R.id.fortune_date_info;
            FortuneDateInfoVIew fortuneDateInfo = rootView.findViewById(id);
            if (fortuneDateInfo == null) {
                break missingId;
            }

            id = R.id.fortune_jixiong_conflict;
            AppCompatTextView fortuneJixiongConflict = rootView.findViewById(id);
            if (fortuneJixiongConflict == null) {
                break missingId;
            }

            id = R.id.fortune_jixiong_location;
            HTextView fortuneJixiongLocation = rootView.findViewById(id);
            if (fortuneJixiongLocation == null) {
                break missingId;
            }

            id = R.id.fortune_jixiong_time;
            AppCompatTextView fortuneJixiongTime = rootView.findViewById(id);
            if (fortuneJixiongTime == null) {
                break missingId;
            }

            id = R.id.fortune_jixiong_time_lunar;
            HTextView fortuneJixiongTimeLunar = rootView.findViewById(id);
            if (fortuneJixiongTimeLunar == null) {
                break missingId;
            }

            // The radio buttons are checked in alphabetical order of their suffixes, not grouped
            // in any other order. When several are absent, only the first in this sequence is
            // reported.
            id = R.id.fortune_lucky_time_chen;
            HRadioButton fortuneLuckyTimeChen = rootView.findViewById(id);
            if (fortuneLuckyTimeChen == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_chou;
            HRadioButton fortuneLuckyTimeChou = rootView.findViewById(id);
            if (fortuneLuckyTimeChou == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_hai;
            HRadioButton fortuneLuckyTimeHai = rootView.findViewById(id);
            if (fortuneLuckyTimeHai == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_mao;
            HRadioButton fortuneLuckyTimeMao = rootView.findViewById(id);
            if (fortuneLuckyTimeMao == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_shen;
            HRadioButton fortuneLuckyTimeShen = rootView.findViewById(id);
            if (fortuneLuckyTimeShen == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_si;
            HRadioButton fortuneLuckyTimeSi = rootView.findViewById(id);
            if (fortuneLuckyTimeSi == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_wei;
            HRadioButton fortuneLuckyTimeWei = rootView.findViewById(id);
            if (fortuneLuckyTimeWei == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_wu;
            HRadioButton fortuneLuckyTimeWu = rootView.findViewById(id);
            if (fortuneLuckyTimeWu == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_xu;
            HRadioButton fortuneLuckyTimeXu = rootView.findViewById(id);
            if (fortuneLuckyTimeXu == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_yin;
            HRadioButton fortuneLuckyTimeYin = rootView.findViewById(id);
            if (fortuneLuckyTimeYin == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_you;
            HRadioButton fortuneLuckyTimeYou = rootView.findViewById(id);
            if (fortuneLuckyTimeYou == null) {
                break missingId;
            }

            id = R.id.fortune_lucky_time_zi;
            HRadioButton fortuneLuckyTimeZi = rootView.findViewById(id);
            if (fortuneLuckyTimeZi == null) {
                break missingId;
            }

            id = R.id.fortune_result_jixiong;
            AppCompatTextView fortuneResultJixiong = rootView.findViewById(id);
            if (fortuneResultJixiong == null) {
                break missingId;
            }

            id = R.id.fortune_score_detail;
            FortuneScoreView fortuneScoreDetail = rootView.findViewById(id);
            if (fortuneScoreDetail == null) {
                break missingId;
            }

            id = R.id.fortune_tip_jixiong;
            AppCompatTextView fortuneTipJixiong = rootView.findViewById(id);
            if (fortuneTipJixiong == null) {
                break missingId;
            }

            id = R.id.group_kaiyun;
            ConstraintLayout groupKaiyun = rootView.findViewById(id);
            if (groupKaiyun == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            AppCompatImageView ivGender = rootView.findViewById(id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar;
            AppCompatImageView ivUserAvatar = rootView.findViewById(id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.layout_user_info;
            ConstraintLayout layoutUserInfo = rootView.findViewById(id);
            if (layoutUserInfo == null) {
                break missingId;
            }

            id = R.id.ll_analize_zhuangkuang;
            LinearLayout llAnalizeZhuangkuang = rootView.findViewById(id);
            if (llAnalizeZhuangkuang == null) {
                break missingId;
            }

            id = R.id.ll_kaiyun_zhinan;
            LinearLayout llKaiyunZhinan = rootView.findViewById(id);
            if (llKaiyunZhinan == null) {
                break missingId;
            }

            id = R.id.ll_xingyun_zhuangban;
            LinearLayout llXingyunZhuangban = rootView.findViewById(id);
            if (llXingyunZhuangban == null) {
                break missingId;
            }

            // The group is looked up by its own ID, just like its possible children. It is not
            // used to find the radio buttons, so they can be found wherever they sit under the
            // root.
            id = R.id.radio_group_lucky_time;
            RadioGroup radioGroupLuckyTime = rootView.findViewById(id);
            if (radioGroupLuckyTime == null) {
                break missingId;
            }

            // The Group helper is found by ID like an ordinary view. The lookup only checks that
            // the element exists; it does not check which views the Group references.
            id = R.id.sub_group;
            Group subGroup = rootView.findViewById(id);
            if (subGroup == null) {
                break missingId;
            }

            id = R.id.title_analize_zhuangkuang;
            AppCompatTextView titleAnalizeZhuangkuang = rootView.findViewById(id);
            if (titleAnalizeZhuangkuang == null) {
                break missingId;
            }

            id = R.id.title_fortune_day;
            AppCompatTextView titleFortuneDay = rootView.findViewById(id);
            if (titleFortuneDay == null) {
                break missingId;
            }

            id = R.id.title_jixiong_advance;
            HTextView titleJixiongAdvance = rootView.findViewById(id);
            if (titleJixiongAdvance == null) {
                break missingId;
            }

            id = R.id.title_jixiong_avoid;
            HTextView titleJixiongAvoid = rootView.findViewById(id);
            if (titleJixiongAvoid == null) {
                break missingId;
            }

            id = R.id.title_kaiyun;
            AppCompatTextView titleKaiyun = rootView.findViewById(id);
            if (titleKaiyun == null) {
                break missingId;
            }

            id = R.id.title_kaiyun_zhinan;
            AppCompatTextView titleKaiyunZhinan = rootView.findViewById(id);
            if (titleKaiyunZhinan == null) {
                break missingId;
            }

            id = R.id.title_lucky_time;
            AppCompatTextView titleLuckyTime = rootView.findViewById(id);
            if (titleLuckyTime == null) {
                break missingId;
            }

            id = R.id.title_xingyun_zhuangban;
            AppCompatTextView titleXingyunZhuangban = rootView.findViewById(id);
            if (titleXingyunZhuangban == null) {
                break missingId;
            }

            id = R.id.topBar;
            TopBarView topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_birth_lunar;
            AppCompatTextView tvBirthLunar = rootView.findViewById(id);
            if (tvBirthLunar == null) {
                break missingId;
            }

            id = R.id.tv_birthday_solar;
            AppCompatTextView tvBirthdaySolar = rootView.findViewById(id);
            if (tvBirthdaySolar == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            AppCompatTextView tvGender = rootView.findViewById(id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            AppCompatTextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.unlock_analize_zhinan;
            AppCompatTextView unlockAnalizeZhinan = rootView.findViewById(id);
            if (unlockAnalizeZhinan == null) {
                break missingId;
            }

            id = R.id.unlock_analize_zhuangkuang;
            AppCompatTextView unlockAnalizeZhuangkuang = rootView.findViewById(id);
            if (unlockAnalizeZhuangkuang == null) {
                break missingId;
            }

            id = R.id.unlock_xingyun_zhuangban;
            AppCompatTextView unlockXingyunZhuangban = rootView.findViewById(id);
            if (unlockXingyunZhuangban == null) {
                break missingId;
            }

            id = R.id.vScrollView;
            NestedScrollView vScrollView = rootView.findViewById(id);
            if (vScrollView == null) {
                break missingId;
            }

            id = R.id.vStatusView;
            StatusView vStatusView = rootView.findViewById(id);
            if (vStatusView == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The root is cast here, and its type is
            // checked only at this point, after every child lookup has passed.
            return new ActivityFortuneDailyDetailBinding((ConstraintLayout) rootView,
                    contentAnalizeZhuangkuang, contentJixiongAdvance, contentJixiongAvoid,
                    contentKaiyunZhinan, contentXingyunZhuangban, fortuneDateInfo,
                    fortuneJixiongConflict, fortuneJixiongLocation, fortuneJixiongTime,
                    fortuneJixiongTimeLunar, fortuneLuckyTimeChen, fortuneLuckyTimeChou,
                    fortuneLuckyTimeHai, fortuneLuckyTimeMao, fortuneLuckyTimeShen,
                    fortuneLuckyTimeSi, fortuneLuckyTimeWei, fortuneLuckyTimeWu,
                    fortuneLuckyTimeXu, fortuneLuckyTimeYin, fortuneLuckyTimeYou,
                    fortuneLuckyTimeZi, fortuneResultJixiong, fortuneScoreDetail,
                    fortuneTipJixiong, groupKaiyun, ivGender, ivUserAvatar, layoutUserInfo,
                    llAnalizeZhuangkuang, llKaiyunZhinan, llXingyunZhuangban, radioGroupLuckyTime,
                    subGroup, titleAnalizeZhuangkuang, titleFortuneDay, titleJixiongAdvance,
                    titleJixiongAvoid, titleKaiyun, titleKaiyunZhinan, titleLuckyTime,
                    titleXingyunZhuangban, topBar, tvBirthLunar, tvBirthdaySolar, tvGender,
                    tvUserName, unlockAnalizeZhinan, unlockAnalizeZhuangkuang, unlockXingyunZhuangban,
                    vScrollView, vStatusView);
        }
        // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
        // message names the layout entry instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first absent view in lookup order. Any views absent later in the
        // sequence are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
