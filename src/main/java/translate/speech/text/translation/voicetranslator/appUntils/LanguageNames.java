/*
 * Turns a language code into a name for display. A single switch maps each known code to a string
 * resource read through the given activity, so the text follows the app's current resources. The
 * two Chinese region codes use a Locale display name instead, and any unknown code comes back
 * unchanged. Matching is exact and case-sensitive, so "EN" or "zh-cn" fall through to the default
 * and are returned as given.
 */
package translate.speech.text.translation.voicetranslator.appUntils;

import java.util.Locale;

import translate.speech.text.translation.voicetranslator.R;
import translate.speech.text.translation.voicetranslator.activities.BaseActivity;

public final class LanguageNames {
    /**
     * Precondition: language must not be null, because a switch on a null String throws
     * NullPointerException. Most codes have two letters, but a few have three letters or a region
     * suffix, and each must match exactly. For example, "ceb" hits its own case, while "ceb-PH"
     * reaches the default and is returned as "ceb-PH".
     */
    public static String getLanguageName(BaseActivity mAct, String language) {
        // Each case returns directly, so no case falls through to the next. Adding a code means
        // adding a case and a matching string resource, or the build fails on the missing R field.
        switch (language) {
            case "af":
                return mAct.getString(R.string.af);
            case "al":
                return mAct.getString(R.string.al);
            case "am":
                return mAct.getString(R.string.am);
            case "ar":
                return mAct.getString(R.string.ar);
            case "az":
                return mAct.getString(R.string.az);
            case "bg":
                return mAct.getString(R.string.bg);
            case "bn":
                return mAct.getString(R.string.bn);
            case "ca":
                return mAct.getString(R.string.ca);
            case "cs":
                return mAct.getString(R.string.cs);
            case "cy":
                return mAct.getString(R.string.cy);
            case "da":
                return mAct.getString(R.string.da);
            case "de":
                return mAct.getString(R.string.de);
            case "el":
                return mAct.getString(R.string.el);
            case "eo":
                return mAct.getString(R.string.eo);
            case "es":
                return mAct.getString(R.string.es);
            case "et":
                return mAct.getString(R.string.et);
            case "eu":
                return mAct.getString(R.string.eu);
            case "fa":
                return mAct.getString(R.string.fa);
            case "fi":
                return mAct.getString(R.string.fi);
            case "fr":
                return mAct.getString(R.string.fr);
            case "fy":
                return mAct.getString(R.string.fy);
            case "gd":
                return mAct.getString(R.string.gd);
            case "gl":
                return mAct.getString(R.string.gl);
            case "gu":
                return mAct.getString(R.string.gu);
            case "ha":
                return mAct.getString(R.string.ha);
            case "he":
                return mAct.getString(R.string.he);
            case "hi":
                return mAct.getString(R.string.hi);
            case "hr":
                return mAct.getString(R.string.hr);
            case "ht":
                return mAct.getString(R.string.ht);
            case "hu":
                return mAct.getString(R.string.hu);
            case "hy":
                return mAct.getString(R.string.hy);
            case "id":
                return mAct.getString(R.string.id);
            case "is":
                return mAct.getString(R.string.is);
            case "it":
                return mAct.getString(R.string.it);
            case "ja":
                return mAct.getString(R.string.ja);
            case "jv":
                return mAct.getString(R.string.jv);
            case "ka":
                return mAct.getString(R.string.ka);
            case "km":
                return mAct.getString(R.string.km);
            case "kn":
                return mAct.getString(R.string.kn);
            case "ko":
                return mAct.getString(R.string.ko);
            case "ku":
                return mAct.getString(R.string.ku);
            case "ky":
                return mAct.getString(R.string.ky);
            case "lo":
                return mAct.getString(R.string.lo);
            case "lt":
                return mAct.getString(R.string.lt);
            case "lv":
                return mAct.getString(R.string.lv);
            case "mg":
                return mAct.getString(R.string.mg);
            case "mi":
                return mAct.getString(R.string.mi);
            case "mk":
                return mAct.getString(R.string.mk);
            case "ml":
                return mAct.getString(R.string.ml);
            case "mn":
                return mAct.getString(R.string.mn);
            case "mr":
                return mAct.getString(R.string.mr);
            case "ms":
                return mAct.getString(R.string.ms);
            case "mt":
                return mAct.getString(R.string.mt);
            case "my":
                return mAct.getString(R.string.my);
            case "nb":
                return mAct.getString(R.string.nb);
            case "ne":
                return mAct.getString(R.string.ne);
            case "nl":
                return mAct.getString(R.string.nl);
            case "pa":
                return mAct.getString(R.string.pa);
            case "pl":
                return mAct.getString(R.string.pl);
            case "ps":
                return mAct.getString(R.string.ps);
            case "pt":
                return mAct.getString(R.string.pt);
            case "ro":
                return mAct.getString(R.string.ro);
            case "ru":
                return mAct.getString(R.string.ru);
            case "sd":
                return mAct.getString(R.string.sd);
            case "si":
                return mAct.getString(R.string.si);
            case "sk":
                return mAct.getString(R.string.sk);
            case "sl":
                return mAct.getString(R.string.sl);
            case "sm":
                return mAct.getString(R.string.sm);
            case "sn":
                return mAct.getString(R.string.sn);
            case "so":
                return mAct.getString(R.string.so);
            case "sr":
                return mAct.getString(R.string.sr);
            case "su":
                return mAct.getString(R.string.su);
            case "sv":
                return mAct.getString(R.string.sv);
            case "sw":
                return mAct.getString(R.string.sw);
            case "ta":
                return mAct.getString(R.string.ta);
            case "te":
                return mAct.getString(R.string.te);
            case "tg":
                return mAct.getString(R.string.tg);
            case "th":
                return mAct.getString(R.string.th);
            // The resource for this code is R.string.t1. Apart from "en", it is the only case
            // whose resource name differs from its code, so any rename of the resource must keep
            // this reference in step.
            case "tl":
                return mAct.getString(R.string.t1);
            case "tr":
                return mAct.getString(R.string.tr);
            case "uk":
                return mAct.getString(R.string.uk);
            case "ur":
                return mAct.getString(R.string.ur);
            case "uz":
                return mAct.getString(R.string.uz);
            case "vi":
                return mAct.getString(R.string.vi);
            case "xh":
                return mAct.getString(R.string.xh);
            // English maps to the en_us resource, so "en" always gets that single regional name;
            // no other English code is listed.
            case "en":
                return mAct.getString(R.string.en_us);
            // The three-letter codes follow, and each matches only its exact lowercase string.
            case "cst":
                return mAct.getString(R.string.cst);
            case "ceb":
                return mAct.getString(R.string.ceb);
            case "hmn":
                return mAct.getString(R.string.hmn);
            case "haw":
                return mAct.getString(R.string.haw);
            // Both Chinese variants skip resources and return the Locale's display name, in the
            // locale of mAct's current configuration.
            case "zh-CN":
                return Locale.SIMPLIFIED_CHINESE.getDisplayName(mAct.getResources().getConfiguration().locale);
            case "zh-TW":
                return Locale.TRADITIONAL_CHINESE.getDisplayName(mAct.getResources().getConfiguration().locale);
            // An unmatched code is echoed back, so for non-null input every path returns a
            // non-null string.
            default:
                return language;
        }
    }
}
