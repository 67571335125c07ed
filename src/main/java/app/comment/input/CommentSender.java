/*
 * Sends comments and replies for feed items and daily items through CommentRepository, and keeps a
 * local copy of each unsent comment in shared preferences. When sent is false, each of the four
 * send methods caches a copy before posting. On success, or on failure code 14, the send methods
 * remove cached entries matching the data's cid and give the callback the result or null. The
 * build methods create the local comment objects shown before the server answers, and they set the
 * cids that cache removal depends on. countMentions and replaceMentions handle @ mentions in the
 * text.
 */
package app.comment.input;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.comment.refactor.entity.CommentAuthor;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;
import com.pelrotia.pott.core.comment.refactor.entity.SendCommentData;
import com.pelrotia.pott.core.comment.refactor.repository.CommentRepository;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.framework.Utils;

import app.common.SpUtils;
import app.common.album.EmojiDetector;
import app.perf.json.JsonUtils;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.update.SourceStack;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.util.ParseUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CommentSender {
  /**
   * Exposure source for outgoing comments. When it is null, the post methods fall back to the
   * current SourceStack source and replyItemComment sends an empty string.
   */
  public FeedExposureEntity.Source source;
  /**
   * Data for the next outgoing comment, created with a random UUID.
   */
  public SendCommentData sendData =
      new SendCommentData(UUID.randomUUID().toString());
  public CommentRepository repository = new CommentRepository();

  /**
   * Deletes every cached entry whose cid equals cid and writes the rest back under the same key.
   * An empty cache is left unwritten. E.g. cached cids [a, b, a] with cid a leave [b].
   */
  public static void removeCachedComment(
      final CommentSender sender, final String cid) {
    List<SendCommentData> list = sender.getCachedComments();
    if (!CommonUtils.isEmptyList(list)) {
      Iterator<SendCommentData> iterator = list.iterator();

      while (iterator.hasNext()) {
        if (iterator.next().getCid().equals(cid)) {
          iterator.remove();
        }
      }
      SpUtils prefs = SpUtils.getInstance("sp_cache_comment_data");
      String json = JsonUtils.toJson(list);
      prefs.preferences.edit().putString("key_cache_comment_data_list", json).apply();
    }
  }

  /**
   * Decodes the list stored as JSON under the cache key. Callers that change the list must write
   * it back, as removeCachedComment and cacheComment do.
   */
  public List<SendCommentData> getCachedComments() {
    String json = SpUtils.getInstance("sp_cache_comment_data")
                     .preferences.getString("key_cache_comment_data_list", "");
    List<SendCommentData> list =
        (List<SendCommentData>) JsonUtils.fromJson(json,
            new TypeToken<List<SendCommentData>>() {

            }.getType());
    // 本地无记录
    if (list == null) {
      list = new ArrayList<>();
    }

    return list;
  }

  /**
   * Posts a top-level comment on a daily item, identified by the data's pid. With sent false, a
   * copy goes to the cache first, so it remains there if the request fails with any code other
   * than 14. toast decides whether the failure message is shown. The callback gets the new comment
   * on success and null in onFailToast.
   */
  public void postDailyComment(final boolean sent, final boolean toast,
      final SendCommentData data,
      final Utils.Callback<ItemLevel1Comment> callback) {
    if (!sent) {
      cacheComment(data.clone(data));
    }
    // Falls back to the current SourceStack source when none was set.
    FeedExposureEntity.Source source = this.source;
    if (source == null) {
      source = SourceStack.Holder.INSTANCE.currentSource();
    }
    String ss = source.getSource();
    ObservableUtil.subscribe(repository.postDailyItemComment(
                                 data.getPid(), data.getContent(), data.getCid(),
                                 EmojiDetector.extractEmojis(data.getContent()).toString()),
        new BaseSubscriber(null) {

          @Override
          public void onSuccess(final Object object) {
            DataResponse resp = (DataResponse) object;
            // Removal matches on data's cid, so data must carry the same cid as the cached copy.
            removeCachedComment(CommentSender.this, data.getCid());

            callback.onResult((ItemLevel1Comment) resp.data);
          }

          @Override
          public void onFailToast(
              final int code, final int errc, final String msg) {
            // Failure code 14 also drops the cached copy; other failure codes keep it.
            if (code == 14) {
              removeCachedComment(CommentSender.this, data.getCid());
            }
            callback.onResult(null);
            if (toast) {
              ToastUtils.showToast(msg);
            }
          }
        });
  }

  /**
   * Replies to a feed item comment. Reply type NONE returns at once: nothing is cached, sent or
   * reported to the callback. Otherwise the comment is cached as in the post methods, and the
   * request carries the replied user's uid, the replied comment id and the reply-to-reply id.
   */
  public void replyItemComment(final boolean sent,
      final boolean toast,
      final SendCommentData data,
      final Utils.Callback<ItemLevel2Comment> callback) {
    if (data.getReplyType() == SendCommentData.ReplyType.NONE) {
      return;
    }

    if (!sent) {
      cacheComment(data.clone(data));
    }

    // A reply to a level 1 comment carries an empty reply-to-reply id; this step runs after
    // caching.
    if (data.getReplyType() == SendCommentData.ReplyType.REPLY_LEVEL_1) {
      data.setBeReplyReplyId("");
    }

    // A null source is sent here as an empty string, while the post methods fall back to
    // SourceStack instead.
    FeedExposureEntity.Source source1 = this.source;
    String s = source1 == null ? "" : source1.getSource();

    ObservableUtil.subscribe(repository.replyItemComment(data.getFeedId(),
                                 data.getTopic(), data.getContent(),
                                 data.getBeReplyUser().getUid(), data.getBeReplyCid(),
                                 data.getBeReplyReplyId(),
                                 EmojiDetector.extractEmojis(data.getContent()).toString(),
                                 s),
        new BaseSubscriber(null) {
          @Override
          public void onSuccess(final Object object) {
            DataResponse resp = (DataResponse) object;
            removeCachedComment(CommentSender.this, data.getCid());
            callback.onResult((ItemLevel2Comment) resp.data);
          }

          @Override
          public void onFailToast(
              final int code, final int errc, final String msg) {
            if (code == 14) {
              removeCachedComment(CommentSender.this, data.getCid());
            }
            callback.onResult(null);
            if (toast) {
              ToastUtils.showToast(msg);
            }
          }
        });
  }

  /**
   * Posts a top-level comment on a feed item with the feed id, topic, text, the emojis found in
   * the text, and the source. Caching, cache removal and the callback follow the same rules as in
   * postDailyComment.
   */
  public void postItemComment(final boolean sent, final boolean toast,
      final SendCommentData data,
      final Utils.Callback<ItemLevel1Comment> callback) {
    if (!sent) {
      cacheComment(data.clone(data));
    }

    FeedExposureEntity.Source source = this.source;
    if (source == null) {
      source = SourceStack.Holder.INSTANCE.currentSource();
    }
    String ss = source.getSource();
    ObservableUtil.subscribe(repository.postItemComment(data.getFeedId(),
                                 data.getTopic(), data.getContent(),
                                 EmojiDetector.extractEmojis(data.getContent()).toString(),
                                 ss),
        new BaseSubscriber(null) {

          @Override
          public void onFailToast(
              final int code, final int errc, final String msg) {
            if (code == 14) {
              removeCachedComment(CommentSender.this, data.getCid());
            }
            callback.onResult(null);
            if (toast) {
              ToastUtils.showToast(msg);
            }
          }

          @Override
          public void onSuccess(final Object object) {
            DataResponse resp = (DataResponse) object;
            removeCachedComment(CommentSender.this, data.getCid());
            callback.onResult((ItemLevel1Comment) resp.data);
          }
        });
  }

  /**
   * Replies to a daily item comment using pid, and sends data's own cid and no source. Type NONE
   * returns before anything else, and level 1 replies clear the reply-to-reply id, as in
   * replyItemComment.
   */
  public void replyDailyComment(final boolean sent, final boolean toast,
      final SendCommentData data,
      final Utils.Callback<ItemLevel2Comment> callback) {
    if (data.getReplyType() == SendCommentData.ReplyType.NONE) {
      return;
    }

    if (!sent) {
      cacheComment(data.clone(data));
    }

    if (data.getReplyType() == SendCommentData.ReplyType.REPLY_LEVEL_1) {
      data.setBeReplyReplyId("");
    }

    ObservableUtil.subscribe(repository.replyDailyItemComment(data.getPid(),
                                 data.getContent(), data.getBeReplyUser().getUid(),
                                 data.getBeReplyCid(), data.getCid(),
                                 EmojiDetector.extractEmojis(data.getContent()).toString()),
        new BaseSubscriber(null) {
          @Override
          public void onFailToast(
              final int code, final int errc, final String msg) {
            if (code == 14) {
              removeCachedComment(CommentSender.this, data.getCid());
            }
            callback.onResult(null);
            if (toast) {
              ToastUtils.showToast(msg);
            }
          }

          @Override
          public void onSuccess(final Object object) {
            DataResponse resp = (DataResponse) object;
            removeCachedComment(CommentSender.this, data.getCid());
            callback.onResult((ItemLevel2Comment) resp.data);
          }
        });
  }

  /**
   * Builds a local level 1 comment that holds one reply built from data. data first gets a cid,
   * keeping its own or taking a random UUID. buildLevel2Comment then overwrites that cid with a
   * fresh UUID, so data ends up carrying the reply's cid.
   */
  public ItemLevel1Comment buildLevel1Comment(
      final SendCommentData data) {
    String cid = TextUtils.isEmpty(data.getCid()) ?
        UUID.randomUUID().toString() :
        data.getCid();
    data.setCid(cid);
    ItemLevel1Comment comment = new ItemLevel1Comment();
    comment.setAuthor(buildCommentAuthor());
    ArrayList<ItemLevel2Comment> list = new ArrayList<>();
    list.add(buildLevel2Comment(data));
    comment.setReplyList(list);
    return comment;
  }

  /**
   * Appends data to the stored list and rewrites the whole JSON string; apply saves it in the
   * background. An entry with a cid already in the cache is kept next to the older one, and
   * removeCachedComment later drops both.
   */
  public final void cacheComment(final SendCommentData data) {
    List<SendCommentData> datalist = getCachedComments();
    datalist.add(data);
    SpUtils prefs = SpUtils.getInstance("sp_cache_comment_data");
    String json = JsonUtils.toJson(datalist);
    prefs.preferences.edit().putString("key_cache_comment_data_list", json).apply();
  }

  /**
   * Gives data a new random cid every time, even if it already has one. The reply's author is the
   * current user, it carries the replied user and comment, and its time is in whole seconds:
   * 1700000123456 ms becomes 1700000123.
   */
  public ItemLevel2Comment buildLevel2Comment(
      final SendCommentData data) {
    String cid = UUID.randomUUID().toString();
    data.setCid(cid);
    ItemLevel2Comment reply = new ItemLevel2Comment();
    reply.setAuthor(buildCommentAuthor());
    reply.setBeReplyAuthor(data.getBeReplyUser());
    reply.setBeReplyCid(data.getBeReplyCid());
    reply.setCid(data.getCid());
    reply.setContent(data.getContent());
    reply.setTime(System.currentTimeMillis() / 1000L);
    return reply;
  }

  /**
   * Fills the author fields from the user returned by AppGlobals.daoManager.
   */
  public final CommentAuthor buildCommentAuthor() {
    User user = AppGlobals.daoManager.getUser();
    CommentAuthor author = new CommentAuthor();
    author.setAvatar(user.getAvatar());
    author.setUid(user.getUid());
    author.setNickName(user.getNickName());
    return author;
  }

  /**
   * Builds a level 1 comment for immediate display. It keeps data's cid or creates one and copies
   * it into both objects, so the shown comment and data share the cid that cache removal later
   * uses.
   */
  public ItemLevel1Comment buildLocalLevel1Comment(
      final SendCommentData data) {
    ItemLevel1Comment data2 = new ItemLevel1Comment();
    String cid = TextUtils.isEmpty(data.getCid()) ?
        UUID.randomUUID().toString() :
        data.getCid();
    data.setCid(cid);
    data2.setAuthor(buildCommentAuthor());
    data2.setContent(data.getContent());
    data2.setCid(data.getCid());
    data2.setTime(System.currentTimeMillis() / 1000L);
    return data2;
  }

  /**
   * Turns a feed item into a level 1 comment with a random cid, the item's description as its text
   * and the item's user as its author; 0 is the parse default for the time.
   */
  public ItemLevel1Comment fromListBean(
      final CommonDataEntity.ListBean bean) {
    ItemLevel1Comment level1 = new ItemLevel1Comment();

    level1.setCid(UUID.randomUUID().toString());
    level1.setTime(ParseUtils.parseTimestamp(bean.getTime(), 0));
    level1.setContent(bean.getDesc());
    CommentAuthor author = new CommentAuthor();
    CommonSimpleUser info = bean.getUser_info();
    author.setAvatar(info.getAvatar());
    author.setNickName(info.getNickName());
    author.setUid(info.getUid());
    level1.setAuthor(author);
    return level1;
  }

  public int countMentions(final String content) {
    int result = 0;
    for (int i = 0; i < content.length(); i++) {
      char ch = content.charAt(i);
      if (ch == '@' || ch == 65312) {
        result++;
      }
    }

    return result;
  }

  public String replaceMentions(
      final String data, final List<LabelBean> mentions) {
    StringBuilder sb = new StringBuilder();
    StringBuilder tmpNickname = new StringBuilder();
    int pos = 0;
    while (pos < data.length()) {
      char ch = data.charAt(pos);
      if (ch != '@' && ch != 65312) {
        sb.append(data.charAt(pos++));
        continue;
      } else {
        pos++;
      }
      while (pos < data.length()) {
        char tmpChar = data.charAt(pos);
        // 遇到空格且已收集的文字与某个昵称相同时结束
        if (tmpChar == ' ') {
          boolean isLoop = false;
          for (LabelBean bean : mentions) {
            if (tmpNickname.toString().equals(bean.getNickName())) {
              isLoop = true;
              break;
            }
          }
          if (isLoop) {
            break;
          }
        }
        tmpNickname.append(data.charAt(pos++));
      }

      boolean matched = false;
      for (LabelBean bean : mentions) {
        if (tmpNickname.toString().equals(bean.getNickName())) {
          sb.append("[")
              .append(tmpNickname)
              .append("|#%&|")
              .append(bean.getUid())
              .append("]");
          tmpNickname = new StringBuilder();
          matched = true;
          break;
        }
      }
      // With no match, the marker and all collected text go back unchanged. E.g. "@Bob hi" with no
      // Bob listed stays "@Bob hi", because collection ran to the end of the text.
      if (!matched) {
        sb.append(ch).append(tmpNickname);
        tmpNickname = new StringBuilder();
      }
    }
    return sb.toString();
  }
}
