/*
 * Rewrites post text so that @nickname and #topic mentions matching the shared label lists become
 * bracketed entities carrying the label's uid or id; all other text is copied unchanged.
 * parseLabels scans character by character, and a mention runs from its marker to the first space
 * at which the collected text equals a known label, or else to the end of the text. nicknameLabels
 * and topicLabels are static and are read under a lock on the list object itself; setTopicLabels
 * swaps the topic list.
 */
package app.photo.upload;

import android.text.TextUtils;

import com.pelrotia.pott.common.entity.LabelBean;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签处理
 */
public class LabelTextParser {

    public static List<LabelBean> nicknameLabels = new ArrayList<>();

    public static List<LabelBean> topicLabels = new ArrayList<>();


    /**
     * 根据标签内容在标签（话题标签、昵称标签）列表(topicLabels、nicknameLabels)中匹配, 如果匹配到，则将@/#标签转换成标签实体信息([nickname|#%&|uid]/[topic|#%#|id])
     * @param content  发帖内容文本
     */
    public static String parseLabels(String content) {
        // Null or empty input gives an empty string, not null.
        if (TextUtils.isEmpty(content))
            return "";
        StringBuilder sb = new StringBuilder();
        StringBuilder labelBuilder = new StringBuilder();
        StringBuilder topicBuilder = new StringBuilder();
        int i = 0;
        while (i < content.length()) {
            boolean contain;
            // Both the ASCII @ and the full-width ＠ start a nickname, and the marker actually
            // typed is the one written back when nothing matches.
            if (content.charAt(i) == '@' ||
                content.charAt(i) == '＠') {//中英文符号
                int j = i + 1;
                while (j < content.length()) {
                    // A space ends the mention only when the text so far is a known nickname;
                    // otherwise the space joins the nickname and scanning continues, so an
                    // unmatched mention runs to the end of the text.
                    if (content.charAt(j) == ' ') {
                        synchronized (nicknameLabels) {
                            contain = false;
                            for (LabelBean bean : nicknameLabels) {
                                if (labelBuilder.toString().equals(bean.getNickName())) {
                                    contain = true;
                                    break;
                                }
                            }
                        }
                        if (contain)
                            break;
                    }
                    labelBuilder.append(content.charAt(j));
                    j++;
                }
                synchronized (nicknameLabels) {
                    contain = false;
                    for (LabelBean bean : nicknameLabels) {
                        if (labelBuilder.toString().equals(bean.getNickName())) {
                            // Example: with a nickname bob, "@bob hi" stops at the space and
                            // becomes "[bob|#%&|uid] hi", where uid is that bean's, and the outer
                            // loop copies the space.
                            sb.append("[" + labelBuilder + "|" + "#%&" + "|" + bean.getUid() + "]");
                            contain = true;
                            labelBuilder = new StringBuilder();
                            break;
                        }
                    }
                    if (!contain) {  //不匹配，保留原文本
                        // Example: "@bob, hi" never stops, because "bob," is not a nickname at the
                        // space, so the whole "@bob, hi" is written back as typed.
                        sb.append(content.charAt(i)).append(labelBuilder);
                        labelBuilder = new StringBuilder();
                    }
                }
                // j points at the stopping space or past the end, so the outer loop resumes there.
                i = j;
            } else if (content.charAt(i) == '#') {
                int j = i + 1;
                while (j < content.length()) {
                    // Topics end the same way as nicknames: only at a space where the text so far
                    // is a known topic name, or at the end.
                    if (content.charAt(j) == ' ') {
                        synchronized (topicLabels) {
                            contain = false;
                            for (LabelBean bean : topicLabels) {
                                if (topicBuilder.toString().equals(bean.getName())) {
                                    contain = true;
                                    break;
                                }
                            }
                        }
                        if (contain)
                            break;
                    }
                    topicBuilder.append(content.charAt(j));
                    j++;
                }
                //匹配topicLabels，如果可以匹配，则将#topic_name -> [topic_name|#%#|id]
                synchronized (topicLabels) {
                    contain = false;
                    for (LabelBean bean : topicLabels) {
                        if (topicBuilder.toString().equals(bean.getName())) {
                            sb.append("[" + topicBuilder + "|" + "#%#" + "|" + bean.getId() + "]");
                            contain = true;
                            topicBuilder = new StringBuilder();
                            break;
                        }
                    }
                    if (!contain) {  //不匹配，保留为 #word
                        // Only # starts a topic, so the marker is written back literally.
                        sb.append("#" + topicBuilder);
                        topicBuilder = new StringBuilder();
                    }
                }
                i = j;
            } else {
                sb.append(content.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }

    /**
     * Null or empty input installs a fresh empty list; otherwise the caller's list itself becomes
     * the shared topic list that later parses lock on.
     */
    public static void setTopicLabels(List<LabelBean> list) {
        if (CommonUtils.isEmptyList(list)) {
            topicLabels = new ArrayList<>();
        } else {
            topicLabels = list;
        }
    }
}
