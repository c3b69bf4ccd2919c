/*
 * Shows a consent dialog whose body is one long notice in which several phrases become blue,
 * enlarged, tappable links that open a web page. init binds the views, then calls
 * setTextViewColorAndSize once per linked phrase. A single SpannableStringBuilder is passed
 * through those calls, so the spans pile up before the result is set on the TextView. The agree
 * button reports consent to MobSDK, saves a "userAgree" flag and dismisses the dialog, while the
 * disagree button ends the process. The overrides below fix the layout, the window size and
 * animation, and turn off cancelling.
 */
package com.draveno.main.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mob.MobSDK;
import com.draveno.common.HtmlConfig;
import com.draveno.common.activity.WebViewActivity;
import com.draveno.common.dialog.AbsDialogFragment;
import com.draveno.common.utils.DpUtil;
import com.draveno.common.utils.SpUtil;
import com.draveno.main.R;
import com.draveno.main.R2;

public class UserAgreementDialog extends AbsDialogFragment {

    /**
     * Bound by ButterKnife in init(), so it stays null until that call has run.
     */
    @BindView(R2.id.content)
    TextView mContent;

    boolean isShow;
    Context mContext;

    /**
     * Kept for fragment recreation by the system, which calls this constructor and leaves mContext
     * unset.
     */
    public UserAgreementDialog() {
    }

    public UserAgreementDialog(Activity context) {
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    public void init() {
        super.init();
        // Binding has to come before any use of mContent, or the field is still null.
        ButterKnife.bind(this, mRootView);
        // Without this movement method the TextView does not pass taps to the ClickableSpans added
        // below, so the links would not respond.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Passing null makes this first call create the builder from the text. Each later call
        // gets the returned builder and adds one more linked phrase to it.
        SpannableStringBuilder spannableStringBuilder = setTextViewColorAndSize(null, "我们可能收集的信息\n" +
                        "我们可能如何使用信息\n" +
                        "您如何访问和控制自己的个人信息我们可能分享的信息\n" +
                        "信息安全\n" +
                        "广告服务\n" +
                        "未成年，人信息的保护\n" +
                        "如果您同意《用户协议》和《隐私政策》请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。我们使用了第三方：" +
                        "1.（上海游昆信息技术有限公司，以下称“MobTech”）MobTech ShareSDK服务为您提供社交分享、第三方登录社交分享、第三方登录功能。为了顺利实现该功能，您需要授权MobTechSDK提供对应的服务;在您授权后，MobTech将收集您相关的个人信息。关于MobTech所收集的信息种类、用途、个人信息保护的规则及退出机制等，详见MobTech官网（www.mob.com）上的隐私政策 （www.mob.com/about/policy）条款。" +
                        "2.Bugly收集的信息都是为了更真实地为开发者还原Crash场景服务：\n" +
                        "Crash环境：Crash信息及线程堆栈，ROM/RAM/SD卡容量、网络/语言等状态\n" +
                        "●App信息：包名、版本、所属进程名\n" +
                        "●设备信息：Android id，用于判断Crash设备做统计。\"详情请见Bugly SDK个人信息保护规则；\n" +
                        "3.客户集极光推送 SDK\n" +
                        "●功能:用于实现消息推送(或其他推送)功能\n" +
                        "●收集个人信息的类型:设备信息、地理位置、网络信息\n" +
                        "●详情请看极光隐私政策链接\n" +
                        "●设备信息:设备标识符(IMEI、IDFA、Android ID、MAC、0AID、 UAID;\n" +
                        "4.“App支付”SDK由支付宝（中国）网络技术有限公司（以下简称“我们”）为您提供服务，该SDK适用于商家在 App 应用中集成支付宝支付功能。商家App调用支付宝提供的SDK，不仅可以让用户在商户端的App内使用支付宝账号快速登录，还可以调用支付宝App内的支付模块。第三方应用集成“App 支付”SDK提供上述服务的过程中，我们将会采集常用设备信息（如IMEI/IMSI、SIM卡序列号/MAC地址、android_id、SSID、BSSID、设备基础信息【机型\\厂商等】）、网络信息，用于用户登录账户和支付过程中的安全风控，除上述信息之外，我们不会通过第三方应用收集用户的其他个人数据信息。此外，如您希望了解我们如何保护及处理您的信息，您可参阅《支付宝隐私权政策》"
                , "《用户协议》", Color.BLUE, 35, false, HtmlConfig.LOGIN_SERVICE);
        // Every call passes the same literal text because the method finds match positions in that
        // text and then places spans at those indices in the builder. If any copy of the text were
        // changed, the spans would land on the wrong characters.
        spannableStringBuilder = setTextViewColorAndSize(spannableStringBuilder, "我们可能收集的信息\n" +
                        "我们可能如何使用信息\n" +
                        "您如何访问和控制自己的个人信息我们可能分享的信息\n" +
                        "信息安全\n" +
                        "广告服务\n" +
                        "未成年，人信息的保护\n" +
                        "如果您同意《用户协议》和《隐私政策》请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。我们使用了第三方：" +
                        "1.（上海游昆信息技术有限公司，以下称“MobTech”）MobTech ShareSDK服务为您提供社交分享、第三方登录社交分享、第三方登录功能。为了顺利实现该功能，您需要授权MobTechSDK提供对应的服务;在您授权后，MobTech将收集您相关的个人信息。关于MobTech所收集的信息种类、用途、个人信息保护的规则及退出机制等，详见MobTech官网（www.mob.com）上的隐私政策 （www.mob.com/about/policy）条款。" +
                        "2.Bugly收集的信息都是为了更真实地为开发者还原Crash场景服务：\n" +
                        "Crash环境：Crash信息及线程堆栈，ROM/RAM/SD卡容量、网络/语言等状态\n" +
                        "●App信息：包名、版本、所属进程名\n" +
                        "●设备信息：Android id，用于判断Crash设备做统计。\"详情请见Bugly SDK个人信息保护规则；\n" +
                        "3.客户集极光推送 SDK\n" +
                        "●功能:用于实现消息推送(或其他推送)功能\n" +
                        "●收集个人信息的类型:设备信息、地理位置、网络信息\n" +
                        "●详情请看极光隐私政策链接\n" +
                        "●设备信息:设备标识符(IMEI、IDFA、Android ID、MAC、0AID、 UAID;\n" +
                        "4.“App支付”SDK由支付宝（中国）网络技术有限公司（以下简称“我们”）为您提供服务，该SDK适用于商家在 App 应用中集成支付宝支付功能。商家App调用支付宝提供的SDK，不仅可以让用户在商户端的App内使用支付宝账号快速登录，还可以调用支付宝App内的支付模块。第三方应用集成“App 支付”SDK提供上述服务的过程中，我们将会采集常用设备信息（如IMEI/IMSI、SIM卡序列号/MAC地址、android_id、SSID、BSSID、设备基础信息【机型\\厂商等】）、网络信息，用于用户登录账户和支付过程中的安全风控，除上述信息之外，我们不会通过第三方应用收集用户的其他个人数据信息。此外，如您希望了解我们如何保护及处理您的信息，您可参阅《支付宝隐私权政策》"
                , "《隐私政策》", Color.BLUE, 35, false, HtmlConfig.LOGIN_AGREEMENT);
        spannableStringBuilder = setTextViewColorAndSize(spannableStringBuilder, "我们可能收集的信息\n" +
                        "我们可能如何使用信息\n" +
                        "您如何访问和控制自己的个人信息我们可能分享的信息\n" +
                        "信息安全\n" +
                        "广告服务\n" +
                        "未成年，人信息的保护\n" +
                        "如果您同意《用户协议》和《隐私政策》请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。我们使用了第三方：" +
                        "1.（上海游昆信息技术有限公司，以下称“MobTech”）MobTech ShareSDK服务为您提供社交分享、第三方登录社交分享、第三方登录功能。为了顺利实现该功能，您需要授权MobTechSDK提供对应的服务;在您授权后，MobTech将收集您相关的个人信息。关于MobTech所收集的信息种类、用途、个人信息保护的规则及退出机制等，详见MobTech官网（www.mob.com）上的隐私政策 （www.mob.com/about/policy）条款。" +
                        "2.Bugly收集的信息都是为了更真实地为开发者还原Crash场景服务：\n" +
                        "Crash环境：Crash信息及线程堆栈，ROM/RAM/SD卡容量、网络/语言等状态\n" +
                        "●App信息：包名、版本、所属进程名\n" +
                        "●设备信息：Android id，用于判断Crash设备做统计。\"详情请见Bugly SDK个人信息保护规则；\n" +
                        "3.客户集极光推送 SDK\n" +
                        "●功能:用于实现消息推送(或其他推送)功能\n" +
                        "●收集个人信息的类型:设备信息、地理位置、网络信息\n" +
                        "●详情请看极光隐私政策链接\n" +
                        "●设备信息:设备标识符(IMEI、IDFA、Android ID、MAC、0AID、 UAID;\n" +
                        "4.“App支付”SDK由支付宝（中国）网络技术有限公司（以下简称“我们”）为您提供服务，该SDK适用于商家在 App 应用中集成支付宝支付功能。商家App调用支付宝提供的SDK，不仅可以让用户在商户端的App内使用支付宝账号快速登录，还可以调用支付宝App内的支付模块。第三方应用集成“App 支付”SDK提供上述服务的过程中，我们将会采集常用设备信息（如IMEI/IMSI、SIM卡序列号/MAC地址、android_id、SSID、BSSID、设备基础信息【机型\\厂商等】）、网络信息，用于用户登录账户和支付过程中的安全风控，除上述信息之外，我们不会通过第三方应用收集用户的其他个人数据信息。此外，如您希望了解我们如何保护及处理您的信息，您可参阅《支付宝隐私权政策》"
                , "www.mob.com/about/policy", Color.BLUE, 35, false, "https://www.mob.com/about/policy");
        // The phrase searched for must appear in the text exactly as written, including spaces, or
        // no span is added for it.
        spannableStringBuilder = setTextViewColorAndSize(spannableStringBuilder, "我们可能收集的信息\n" +
                        "我们可能如何使用信息\n" +
                        "您如何访问和控制自己的个人信息我们可能分享的信息\n" +
                        "信息安全\n" +
                        "广告服务\n" +
                        "未成年，人信息的保护\n" +
                        "如果您同意《用户协议》和《隐私政策》请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。我们使用了第三方：" +
                        "1.（上海游昆信息技术有限公司，以下称“MobTech”）MobTech ShareSDK服务为您提供社交分享、第三方登录社交分享、第三方登录功能。为了顺利实现该功能，您需要授权MobTechSDK提供对应的服务;在您授权后，MobTech将收集您相关的个人信息。关于MobTech所收集的信息种类、用途、个人信息保护的规则及退出机制等，详见MobTech官网（www.mob.com）上的隐私政策 （www.mob.com/about/policy）条款。" +
                        "2.Bugly收集的信息都是为了更真实地为开发者还原Crash场景服务：\n" +
                        "Crash环境：Crash信息及线程堆栈，ROM/RAM/SD卡容量、网络/语言等状态\n" +
                        "●App信息：包名、版本、所属进程名\n" +
                        "●设备信息：Android id，用于判断Crash设备做统计。\"详情请见Bugly SDK个人信息保护规则；\n" +
                        "3.客户集极光推送 SDK\n" +
                        "●功能:用于实现消息推送(或其他推送)功能\n" +
                        "●收集个人信息的类型:设备信息、地理位置、网络信息\n" +
                        "●详情请看极光隐私政策链接\n" +
                        "●设备信息:设备标识符(IMEI、IDFA、Android ID、MAC、0AID、 UAID;\n" +
                        "4.“App支付”SDK由支付宝（中国）网络技术有限公司（以下简称“我们”）为您提供服务，该SDK适用于商家在 App 应用中集成支付宝支付功能。商家App调用支付宝提供的SDK，不仅可以让用户在商户端的App内使用支付宝账号快速登录，还可以调用支付宝App内的支付模块。第三方应用集成“App 支付”SDK提供上述服务的过程中，我们将会采集常用设备信息（如IMEI/IMSI、SIM卡序列号/MAC地址、android_id、SSID、BSSID、设备基础信息【机型\\厂商等】）、网络信息，用于用户登录账户和支付过程中的安全风控，除上述信息之外，我们不会通过第三方应用收集用户的其他个人数据信息。此外，如您希望了解我们如何保护及处理您的信息，您可参阅《支付宝隐私权政策》"
                , "详情请见Bugly SDK个人信息保护规则", Color.BLUE, 35, false, "https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56");
        spannableStringBuilder = setTextViewColorAndSize(spannableStringBuilder, "我们可能收集的信息\n" +
                        "我们可能如何使用信息\n" +
                        "您如何访问和控制自己的个人信息我们可能分享的信息\n" +
                        "信息安全\n" +
                        "广告服务\n" +
                        "未成年，人信息的保护\n" +
                        "如果您同意《用户协议》和《隐私政策》请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。我们使用了第三方：" +
                        "1.（上海游昆信息技术有限公司，以下称“MobTech”）MobTech ShareSDK服务为您提供社交分享、第三方登录社交分享、第三方登录功能。为了顺利实现该功能，您需要授权MobTechSDK提供对应的服务;在您授权后，MobTech将收集您相关的个人信息。关于MobTech所收集的信息种类、用途、个人信息保护的规则及退出机制等，详见MobTech官网（www.mob.com）上的隐私政策 （www.mob.com/about/policy）条款。" +
                        "2.Bugly收集的信息都是为了更真实地为开发者还原Crash场景服务：\n" +
                        "Crash环境：Crash信息及线程堆栈，ROM/RAM/SD卡容量、网络/语言等状态\n" +
                        "●App信息：包名、版本、所属进程名\n" +
                        "●设备信息：Android id，用于判断Crash设备做统计。\"详情请见Bugly SDK个人信息保护规则；\n" +
                        "3.客户集极光推送 SDK\n" +
                        "●功能:用于实现消息推送(或其他推送)功能\n" +
                        "●收集个人信息的类型:设备信息、地理位置、网络信息\n" +
                        "●详情请看极光隐私政策链接\n" +
                        "●设备信息:设备标识符(IMEI、IDFA、Android ID、MAC、0AID、 UAID;\n" +
                        "4.“App支付”SDK由支付宝（中国）网络技术有限公司（以下简称“我们”）为您提供服务，该SDK适用于商家在 App 应用中集成支付宝支付功能。商家App调用支付宝提供的SDK，不仅可以让用户在商户端的App内使用支付宝账号快速登录，还可以调用支付宝App内的支付模块。第三方应用集成“App 支付”SDK提供上述服务的过程中，我们将会采集常用设备信息（如IMEI/IMSI、SIM卡序列号/MAC地址、android_id、SSID、BSSID、设备基础信息【机型\\厂商等】）、网络信息，用于用户登录账户和支付过程中的安全风控，除上述信息之外，我们不会通过第三方应用收集用户的其他个人数据信息。此外，如您希望了解我们如何保护及处理您的信息，您可参阅《支付宝隐私权政策》"
                , "极光隐私政策链接", Color.BLUE, 35, false, "https://www.jiguang.cn/license/privacy");
        spannableStringBuilder = setTextViewColorAndSize(spannableStringBuilder, "我们可能收集的信息\n" +
                        "我们可能如何使用信息\n" +
                        "您如何访问和控制自己的个人信息我们可能分享的信息\n" +
                        "信息安全\n" +
                        "广告服务\n" +
                        "未成年，人信息的保护\n" +
                        "如果您同意《用户协议》和《隐私政策》请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。我们使用了第三方：" +
                        "1.（上海游昆信息技术有限公司，以下称“MobTech”）MobTech ShareSDK服务为您提供社交分享、第三方登录社交分享、第三方登录功能。为了顺利实现该功能，您需要授权MobTechSDK提供对应的服务;在您授权后，MobTech将收集您相关的个人信息。关于MobTech所收集的信息种类、用途、个人信息保护的规则及退出机制等，详见MobTech官网（www.mob.com）上的隐私政策 （www.mob.com/about/policy）条款。" +
                        "2.Bugly收集的信息都是为了更真实地为开发者还原Crash场景服务：\n" +
                        "Crash环境：Crash信息及线程堆栈，ROM/RAM/SD卡容量、网络/语言等状态\n" +
                        "●App信息：包名、版本、所属进程名\n" +
                        "●设备信息：Android id，用于判断Crash设备做统计。\"详情请见Bugly SDK个人信息保护规则；\n" +
                        "3.客户集极光推送 SDK\n" +
                        "●功能:用于实现消息推送(或其他推送)功能\n" +
                        "●收集个人信息的类型:设备信息、地理位置、网络信息\n" +
                        "●详情请看极光隐私政策链接\n" +
                        "●设备信息:设备标识符(IMEI、IDFA、Android ID、MAC、0AID、 UAID;\n" +
                        "4.“App支付”SDK由支付宝（中国）网络技术有限公司（以下简称“我们”）为您提供服务，该SDK适用于商家在 App 应用中集成支付宝支付功能。商家App调用支付宝提供的SDK，不仅可以让用户在商户端的App内使用支付宝账号快速登录，还可以调用支付宝App内的支付模块。第三方应用集成“App 支付”SDK提供上述服务的过程中，我们将会采集常用设备信息（如IMEI/IMSI、SIM卡序列号/MAC地址、android_id、SSID、BSSID、设备基础信息【机型\\厂商等】）、网络信息，用于用户登录账户和支付过程中的安全风控，除上述信息之外，我们不会通过第三方应用收集用户的其他个人数据信息。此外，如您希望了解我们如何保护及处理您的信息，您可参阅《支付宝隐私权政策》"
                , "《支付宝隐私权政策》", Color.BLUE, 35, false, "https://render.alipay.com/p/c/k2cx0tg8");
        // Set only after all six calls have run, so the TextView gets the builder with every span
        // already attached.
        mContent.setText(spannableStringBuilder);
    }


    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The enter and exit animation comes from a style in another module's R class.
        window.setWindowAnimations(com.draveno.homework.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // The fixed 290 by 400 dp box is converted to pixels here, so the dialog keeps the same
        // physical size across screen densities.
        params.width = DpUtil.dp2px(290);
        params.height = DpUtil.dp2px(400);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Like the two hooks above, this returns false, so back presses and outside taps are not meant
     * to close the dialog and only the two buttons lead out of it.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }


    /**
     * @param spannableStringBuilder 已有的文本，为 null 时用 text 新建
     * @param text                   长文本内容
     * @param colorText              需要修改字体颜色的文字
     * @param color                  需要修改字体颜色
     * @param fontSize               字体大小（像素）
     * @param isBold                 是否加粗
     * @param jumpUrl                点击后打开的链接
     * @return 设置好样式的文本
     */
    public SpannableStringBuilder setTextViewColorAndSize(SpannableStringBuilder spannableStringBuilder, String text, final String colorText, final int color, int fontSize, boolean isBold, final String jumpUrl) {
        // Only the first call in a chain builds the builder. Later calls reuse the one they
        // receive and never copy text into it, so text has to match its content character for
        // character.
        if (spannableStringBuilder == null) {
            spannableStringBuilder = new SpannableStringBuilder(text);
        }
        // Empty text leaves nothing to search, so the builder goes back without spans. If it was
        // just created here, it is empty too.
        if (TextUtils.isEmpty(text)) {
            return spannableStringBuilder;
        }
        // Every start index is tried, so each occurrence of colorText gets its own set of spans,
        // overlapping ones included. The search does not stop at the first match.
        for (int p = 0; p < text.length(); p++) {
            // This keeps subSequence inside the text. With a 9-character text and a 6-character
            // colorText, p only passes this check for values 0 through 3.
            if (colorText.length() + p <= text.length()) { //截取长度合理才继续
                // For example, with text "xxLINKy" and colorText "LINK", p = 2 gives
                // subSequence(2, 6) = "LINK", so the spans cover indices 2 to 6. If colorText is
                // empty, it matches at every index and adds zero-length spans.
                if (text.subSequence(p, colorText.length() + p).equals(colorText)) { //需要修改颜色
                    // setSpan 的第二、三个参数为起止位置，第四个为范围标志
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    // AbsoluteSizeSpan(int) takes pixels, so the 35 passed from init is 35 px
                    // whatever the screen density.
                    AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan(fontSize);
                    StyleSpan styleSpan = new StyleSpan(isBold ? Typeface.BOLD : Typeface.NORMAL);//加粗或常规
                    // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the range
                    // does not take the span. The style span on the next line is
                    // EXCLUSIVE_INCLUSIVE, so text inserted right at its end would pick up the
                    // style. The difference only matters if the builder is edited after this.
                    spannableStringBuilder.setSpan(fontSizeSpan, p, colorText.length() + p, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(styleSpan, p, colorText.length() + p, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(colorSpan, p, colorText.length() + p, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The clickable span covers the same range as the other spans. jumpUrl is
                    // captured by each anonymous span, so every phrase opens its own page even
                    // after later calls reuse the builder.
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The tapped view's context, which a dialog recreated by the system
                            // (no-argument constructor, no mContext) has too.
                            WebViewActivity.forward(widget.getContext(), jumpUrl, false);
                        }
                    }, p, colorText.length() + p, 0);
                }
            }
        }
        // Returns the builder it was given or the one it made, which the caller passes into the
        // next call.
        return spannableStringBuilder;
    }

    /**
     * The annotation needs ids that are compile-time constants, hence R2. The checks inside
     * compare against R ids, which have the same values at runtime.
     */
    @OnClick({R2.id.agree, R2.id.disagree})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.agree) {
            // Tells MobSDK the user accepted its privacy terms. The null second argument means no
            // callback is registered for the result.
            MobSDK.submitPolicyGrantResult(true, null);
            // Stores the consent under the "userAgree" key so it persists after this dialog is
            // gone.
            SpUtil.getInstance().setBooleanValue("userAgree", true);
            // Dismissing happens only after the consent has been reported and saved, so the dialog
            // never closes without both steps.
            dismiss();
        } else if (id == R.id.disagree) {
            // Refusing ends the whole process with status 0 instead of only closing the dialog, so
            // the app cannot be used without agreeing.
            System.exit(0);
        }
    }

}
