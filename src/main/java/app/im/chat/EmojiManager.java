/*
 * Maps bracketed emoji keys in chat text to drawable resources, and scans text for emoji and
 * @mentions. One lazily parsed JSON table, held in a static field, backs every lookup. A key
 * counts as an emoji only when that table gives it a non-empty value. buildEmojiSpannable turns
 * each known key into an image span, while getLastEmojiKey and getLastAtMention return the final
 * match in a text. Instances come only from EmojiHolder.
 */
package app.im.chat;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EmojiManager {

    /**
     * Returns the resource name for a key, or an empty string when the key is absent, because
     * optString falls back to "".
     */
    public final String getEmojiCode(String emojiKey){
        return getEmojiMap().optString(emojiKey);
    }

    /**
     * Collects each key's mapped value rather than the key itself, so the result is the drawable
     * names sorted as strings, from em321 up to em380.
     */
    public List<String > getSortedEmojiNames() {
        List<String> list=new ArrayList();
        Iterator<String> keys = getEmojiMap().keys();
        while (keys.hasNext()){
            String key=keys.next();
            list.add(getEmojiCode(key));
        }
        Collections.sort(list);
        return list;
    }

    /**
     * get last emoji of given text.
     * @param text input text
     * @return emoji in "[]" mode, eg. "[我要飞]". return "" if not contain one.
     */
    public String getLastEmojiKey(String text){
        List<String> list=new ArrayList<>();
        // The lazy pattern takes the shortest bracketed run, so "[ok][good]" gives two matches
        // rather than one spanning both. Unknown bracket text is skipped, so "[ok] [xx]" yields
        // "[ok]".
        Matcher matcher=Pattern.compile("\\[(.*?)\\]").matcher(text);
        while (matcher.find()){
            String key=matcher.group();
            if (TextUtils.isEmpty(getEmojiCode(key))){
                continue;
            }
            list.add(key);
        }
        return CommonUtils.isEmptyList(list)?"":list.get(list.size()-1);
    }

    /**
     * Uses the same emptiness test as the scanning methods, so a key mapped to an empty string
     * counts as absent.
     */
    public boolean containsEmoji(String key){
        return !TextUtils.isEmpty(getEmojiMap().optString(key));
    }

    public SpannableString buildEmojiSpannable(String text, int emojiSize){
        SpannableString spannableString=new SpannableString(text);
        Matcher matcher=Pattern.compile("\\[(.*?)\\]").matcher(text);
        while (matcher.find()){
            // Each matched span includes the brackets: for "hi[ok]", start is 2 and end is 6, so
            // the whole key is drawn as one image.
            int start=matcher.start();
            int end=matcher.end();
            String key=matcher.group();
            if (TextUtils.isEmpty(getEmojiCode(key))){
                continue;
            }
            // Resolves the mapped name as a drawable in the package named by
            // AppGlobals.getProcessName(); the map lookup runs twice per key, once for the check
            // and once here.
            Drawable drawable=CommonUtils.getDrawable(AppGlobals.context
                    .getResources().getIdentifier(getEmojiCode(key),"drawable",AppGlobals.getProcessName()));
            // Bounds must be set before the ImageSpan draws, or the drawable has zero size; width
            // and height are both emojiSize, so the images are square.
            drawable.setBounds(0,0,emojiSize,emojiSize);
            spannableString.setSpan(new ImageSpan(drawable),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * get last @word of given text.
     * @param text input text
     * @return @word in "@content " mode, eg. "@App1 ". return "" if not contain one.
     */
    public String getLastAtMention(String text){
        List<String> list=new ArrayList<>();
        // A mention matches only with a trailing space, and the match keeps it: in "@a @b" only
        // "@a " is found, because "@b" has no space after it.
        Matcher matcher=Pattern.compile("@(.*?) ").matcher(text);
        while (matcher.find()){
            String key=matcher.group();
            list.add(key);
        }
        return CommonUtils.isEmptyList(list)?"":list.get(list.size()-1);
    }

    /**
     * Shared by all instances and filled on the first getEmojiMap call.
     */
    public static JSONObject emojiMap;

    // Maps emoji keys such as "[微笑]" to drawable resource names.
    public final JSONObject getEmojiMap(){
        // Not populated until first use; if parsing throws, the field stays null and the next call
        // tries again.
        if (emojiMap==null){
            try {
                emojiMap=new JSONObject("{\n" +
                        "\"[微笑]\": \"em321\",\n" +
                        "\"[喜欢]\": \"em322\",\n" +
                        "\"[嘚瑟]\": \"em323\",\n" +
                        "\"[大哭]\": \"em324\",\n" +
                        "\"[愤怒]\": \"em325\",\n" +
                        "\"[调皮]\": \"em326\",\n" +
                        "\"[哈哈]\": \"em327\",\n" +
                        "\"[惊讶]\": \"em328\",\n" +
                        "\"[伤心]\": \"em329\",\n" +
                        "\"[偷笑]\": \"em330\",\n" +
                        "\"[哟呵]\": \"em331\",\n" +
                        "\"[惊恐]\": \"em332\",\n" +
                        "\"[汗]\": \"em333\",\n" +
                        "\"[笑哭]\": \"em334\",\n" +
                        "\"[冷]\": \"em335\",\n" +
                        "\"[略略略]\": \"em336\",\n" +
                        "\"[邪恶]\": \"em337\",\n" +
                        "\"[亲亲]\": \"em338\",\n" +
                        "\"[委屈]\": \"em339\",\n" +
                        "\"[ok]\": \"em340\",\n" +
                        "\"[yeah]\": \"em341\",\n" +
                        "\"[good]\": \"em342\",\n" +
                        "\"[bad]\": \"em343\",\n" +
                        "\"[恭喜]\": \"em344\",\n" +
                        "\"[庆祝]\": \"em345\",\n" +
                        "\"[捂脸]\": \"em346\",\n" +
                        "\"[思考]\": \"em347\",\n" +
                        "\"[嘘]\": \"em348\",\n" +
                        "\"[困]\": \"em349\",\n" +
                        "\"[挖鼻孔]\": \"em350\",\n" +
                        "\"[恶心]\": \"em351\",\n" +
                        "\"[懵逼]\": \"em352\",\n" +
                        "\"[呆]\": \"em353\",\n" +
                        "\"[咆哮]\": \"em354\",\n" +
                        "\"[生病]\": \"em355\",\n" +
                        "\"[衰]\": \"em356\",\n" +
                        "\"[滑稽]\": \"em357\",\n" +
                        "\"[举手]\": \"em358\",\n" +
                        "\"[闭嘴]\": \"em359\",\n" +
                        "\"[摊手]\": \"em360\",\n" +
                        "\"[看不下去]\": \"em361\",\n" +
                        "\"[白眼]\": \"em362\",\n" +
                        "\"[苦]\": \"em363\",\n" +
                        "\"[给力]\": \"em364\",\n" +
                        "\"[哼]\": \"em365\",\n" +
                        "\"[粗口]\": \"em366\",\n" +
                        "\"[保密]\": \"em367\",\n" +
                        "\"[僵尸]\": \"em368\",\n" +
                        "\"[666]\": \"em369\",\n" +
                        "\"[挥手]\": \"em370\",\n" +
                        "\"[握手]\": \"em371\",\n" +
                        "\"[鼓掌]\": \"em372\",\n" +
                        "\"[拜托]\": \"em373\",\n" +
                        "\"[加油]\": \"em374\",\n" +
                        "\"[心碎]\": \"em375\",\n" +
                        "\"[炸弹]\": \"em376\",\n" +
                        "\"[药丸]\": \"em377\",\n" +
                        "\"[大便]\": \"em378\",\n" +
                        "\"[捣蛋鬼]\": \"em379\",\n" +
                        "\"[小恶魔]\": \"em380\"\n" +
                        "}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return emojiMap;
    }

    private EmojiManager(){}

    // Lazily created singleton instance.
    public static final class EmojiHolder{
        /**
         * Built when EmojiHolder is first initialized, which the JVM does once, giving one shared
         * instance without explicit locking.
         */
        public static final EmojiManager instance=new EmojiManager();
    }

}
