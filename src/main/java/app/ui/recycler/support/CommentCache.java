/*
 * Process-wide cache of comment entries, reached through Holder.INSTANCE, that pairs each comment
 * with a list of adapter items. add appends wrapped comments, setModels attaches a copied item
 * list by index, and getEntity reads a comment back by position, returning null for -1 or an
 * out-of-range position.
 */
package app.ui.recycler.support;

import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailAndModelsEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;

import app.recycler.AdapterItem;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommentCache {

    public List<CommentDetailAndModelsEntity> entities;

    private CommentCache() {
        // A CopyOnWriteArrayList lets reads and adds from different threads proceed without
        // external locking.
        entities = new CopyOnWriteArrayList<>();
    }

    public void add(CommentDetailEntity commentDetailEntity) {
        // 超过50个后不再添加
        if (entities.size() <= 50) {
            CommentDetailAndModelsEntity commentDetailAndModelsEntity = new CommentDetailAndModelsEntity();
            commentDetailAndModelsEntity.commentDetailEntity = commentDetailEntity;
            entities.add(commentDetailAndModelsEntity);
        }
    }

    public void setModels(int index, List<AdapterItem<?>> modelList) {
        // Copies modelList so that later changes by the caller don't reach the cache. When
        // entities is non-empty, index must be in range, because get is called without a bounds
        // check.
        List<AdapterItem<?>> models = new ArrayList<>();
        models.addAll(modelList);
        CommentDetailAndModelsEntity commentDetailAndModelsEntity;
        if (!CommonUtils.isEmptyList(entities) && entities.get(index) != null) {
            commentDetailAndModelsEntity = entities.get(index);
        } else {
            commentDetailAndModelsEntity = new CommentDetailAndModelsEntity();
        }
        commentDetailAndModelsEntity.modelList = models;
    }

    public CommentDetailEntity getEntity(int position) {
        if (!entities.isEmpty() && position != -1 && position < entities.size()) {
            return entities.get(position).commentDetailEntity;
        }
        return null;
    }

    public static class Holder {
        public static final CommentCache INSTANCE = new CommentCache();
    }
}
