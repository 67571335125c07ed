/*
 * Holds the ordered filter list run by a DokiListenerGroupFilter and switches between preset
 * filters. Given a sticker filter, the longer constructor builds a beauty line, a line holding the
 * split filter, a sticker line and a final NormalFilter. The shorter constructor holds only the
 * split filter. switchToIndex and switchDirection build presets by index through RecorderUtils and
 * hand a primary and a secondary filter to the split filter with a mix ratio. The split filter
 * returns the filters it replaces, and releaseFilter passes each one to the first owner that is
 * set.
 */
package app.beauty.pipeline;

import android.content.Context;

import app.beauty.config.FilterConfig;
import doki.beauty.filter.chain.ChainNode;
import app.face.util.RecorderUtils;
import app.recorder.splice.CameraRecorder;
import app.recorder.splice.RecorderEngine;

import com.galravan.mdlog.MDLog;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.filtermanager.SplitChangeFilter;
import com.dorviria.mcamera.mask.AISkinWhiteningFilter;
import com.dorviria.mcamera.mask.BaseSkinComposeFilter;
import com.dorviria.mcamera.mask.BeautyFace;
import com.dorviria.mcamera.mask.BigEyeFilter;
import com.dorviria.mcamera.mask.BodyWarpFilter;
import com.dorviria.mcamera.mask.CXSkinBeautyManger;
import com.dorviria.mcamera.mask.FaceBlushFilter;
import com.dorviria.mcamera.mask.FaceWarpFilter;
import com.dorviria.mcamera.mask.NormalFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.dorviria.mcamera.mask.VersionType;

import media.imagemovie.FrameProcessor;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.IntensityAdjustable;
import project.android.imageprocessing.filter.LineGroupFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterPipeline implements ChainNode {

    /**
     * Builds a chain holding only a split filter over two NormalFilters at mix 0. The beauty,
     * sticker and line group fields stay null.
     */
    public FilterPipeline(List<MMPresetFilter> filters) {
        this.presetFilters = filters;
        this.currentIndex = 0;

        filterChain = new CopyOnWriteArrayList<>();
        BasicFilter start = new NormalFilter();
        BasicFilter end = new NormalFilter();
        splitFilter = new SplitChangeFilter(start, end);
        splitFilter.changeMix(0);
        filterChain.add(splitFilter);
        filterGroup = new DokiListenerGroupFilter(filterChain);
    }

    /**
     * When true, switchToIndex passes primary before secondary to the split filter instead of
     * secondary before primary.
     */
    public boolean reverseOrder = false;
    public int currentIndex;

    public List<MMPresetFilter> presetFilters;

    public BasicFilter primaryFilter;//主滤镜
    public BasicFilter secondaryFilter;//辅滤镜
    /**
     * These intensities are carried across rebuilds and copied onto each new IntensityAdjustable
     * preset filter.
     */
    public float primaryIntensity = 1;//主滤镜强度
    public float secondaryIntensity = 1;//辅滤镜强度
    /**
     * Index of the last settled preset. The starting value -1 makes the first settled switch count
     * as a new index, which takes secondaryIntensity.
     */
    public int lastIndex = -1;

    /**
     * Set by a settled switch so that the next in-progress mix in the same direction builds a new
     * pair once; cleared as soon as that pair is built.
     */
    public boolean shouldCreateNew = true;

    /**
     * Direction of the previous switch. Any change of direction rebuilds the pair at once.
     */
    public boolean lastDirectionUp = false;

    public FaceWarpFilter faceWarpFilter;
    public BigEyeFilter bigEyeFilter;
    public CXSkinBeautyManger skinBeautyManager;
    public BaseSkinComposeFilter skinBeautyFilter;
    public AISkinWhiteningFilter skinWhiteningFilter;
    public FaceBlushFilter faceBlushFilter;
    public BodyWarpFilter bodyWarpFilter;

    public LineGroupFilter beautyGroup;

    public SplitChangeFilter splitFilter;

    public LineGroupFilter splitGroup;
    public LineGroupFilter stickerGroup;

    public project.android.imageprocessing.FastImageProcessingPipeline outputSink;
    public RecorderEngine renderer;
    public CameraRecorder rendererHolder;

    public void reset() {

    }

    public List<BasicFilter> filterChain;

    public StickerAdjustFilter stickerFilter;//滤镜

    public boolean pipelineEnabled = false;
    public boolean blushEnabled = true;

    public DokiListenerGroupFilter filterGroup;


    public void setEnabled(boolean pipelineEnabled) {

    }

    /**
     * Needs both the filter and its manager, which the longer constructor creates when given a
     * sticker filter.
     */
    public void setSkinLevel(float level) {
        if (null != skinBeautyFilter && null != skinBeautyManager) {
            skinBeautyManager.setSkinLevel(level);
        }
    }

    public void setSkinWhiteningLevel(float skinLevel) {
        if (null != skinWhiteningFilter) {
            skinWhiteningFilter.setSkinLightLevel(skinLevel);
        }
    }

    /**
     * The intensity is remembered only when the primary filter is a IntensityAdjustable. Otherwise the stored
     * value stays unchanged.
     */
    public void setPrimaryIntensity(float intensity) {
        if (null != primaryFilter && primaryFilter instanceof IntensityAdjustable) {
            ((IntensityAdjustable) primaryFilter).setIntensity(intensity);
            primaryIntensity = intensity;
        }
    }

    /**
     * 将被替换的滤镜交给当前可用的一端销毁
     *
     * @param filter 旧滤镜
     */
    public void releaseFilter(BasicFilter filter) {
        // A null filter is ignored. Only the first non-null owner, in the order renderer,
        // rendererHolder, outputSink, filterGroup, is used. If that owner's frame processor is
        // null, the filter is not passed to later owners.
        if (filter != null) {
            if (null != renderer) {
                FrameProcessor processor = renderer.frameProcessor;
                if (processor != null) {
                    processor.recycleFilter(filter);
                }

            } else if (null != rendererHolder) {
                FrameProcessor processor = rendererHolder.recorderEngine.frameProcessor;
                if (processor != null) {
                    processor.recycleFilter(filter);
                }
            } else if (null != outputSink) {
                outputSink.addFilterToDestroy(filter);
            } else if (null != filterGroup) {
                filterGroup.addFilterToDestroy(filter);
            }
        }
    }

    public final void switchDirection(boolean up) {
        // Going up pairs the next preset as primary with the current one as secondary and swaps
        // the stored intensities. The current preset therefore keeps primaryIntensity as it
        // becomes secondary.
        if (up) {
            primaryFilter = RecorderUtils.buildPresetFilter(currentIndex + 1, presetFilters);
            secondaryFilter = RecorderUtils.buildPresetFilter(currentIndex, presetFilters);
            if (null != primaryFilter && primaryFilter instanceof IntensityAdjustable) {
                ((IntensityAdjustable) primaryFilter).setIntensity(secondaryIntensity);
            }
            if (null != secondaryFilter && secondaryFilter instanceof IntensityAdjustable) {
                ((IntensityAdjustable) secondaryFilter).setIntensity(primaryIntensity);
            }
        } else {
            primaryFilter = RecorderUtils.buildPresetFilter(currentIndex, presetFilters);

            // Going down wraps around: with five presets and currentIndex 0, the secondary is
            // preset 4. The up branch passes currentIndex + 1 unchanged.
            if (currentIndex == 0) {
                secondaryFilter = RecorderUtils.buildPresetFilter(presetFilters.size() - 1, presetFilters);
            } else {
                secondaryFilter = RecorderUtils.buildPresetFilter(currentIndex - 1, presetFilters);
            }

            if (null != primaryFilter && primaryFilter instanceof IntensityAdjustable) {
                ((IntensityAdjustable) primaryFilter).setIntensity(primaryIntensity);
            }
            if (null != secondaryFilter && secondaryFilter instanceof IntensityAdjustable) {
                ((IntensityAdjustable) secondaryFilter).setIntensity(secondaryIntensity);
            }
        }
    }

    public void switchToIndex(int index, boolean up, float mixALl) {
        MDLog.d("media", "index is " + index + " up is " + up + " current ratio " + mixALl + " sameAsBefore " + lastDirectionUp + " shouldCreateNew " + shouldCreateNew);
        // A negative index returns before any state changes.
        if (index < 0) {
            return;
        }
        List<BasicFilter> addToDestory = null;

        currentIndex = index;

        // In the same direction as last time, a mix of exactly 0 or 1 means the transition has
        // settled, and anything in between means it is still in progress.
        if (lastDirectionUp == up) {

            if (mixALl == 0 || mixALl == 1) {
                shouldCreateNew = true;

                // A settled state pairs one preset with a NormalFilter. A new index gets
                // secondaryIntensity, while the same index keeps primaryIntensity.
                primaryFilter = RecorderUtils.buildPresetFilter(index, presetFilters);
                secondaryFilter = new NormalFilter();
                if (null != primaryFilter && primaryFilter instanceof IntensityAdjustable) {
                    if (lastIndex != index) {
                        ((IntensityAdjustable) primaryFilter).setIntensity(secondaryIntensity);
                    } else {
                        ((IntensityAdjustable) primaryFilter).setIntensity(primaryIntensity);
                    }
                }
                lastIndex = index;
                // Forcing the mix to 1 means changeMix below receives 0 for either settled input.
                mixALl = 1;
            } else {
                // An in-progress mix builds the pair only on the first call after settling; later
                // calls only move the mix.
                if (shouldCreateNew) {
                    shouldCreateNew = false;
                    switchDirection(up);
                }
            }

        } else {
            // A direction change is recorded and the pair is rebuilt at once. shouldCreateNew is
            // cleared so that following mixes in this direction reuse the pair.
            lastDirectionUp = up;
            shouldCreateNew = false;

            switchDirection(up);
        }

        if (null != splitFilter) {
            // The mix is inverted before it is applied, so 0.3 from the caller becomes 0.7 on the
            // split filter.
            addToDestory = reverseOrder ? splitFilter.changeFilter(primaryFilter, secondaryFilter) : splitFilter.changeFilter(secondaryFilter, primaryFilter);
            splitFilter.changeMix(1 - mixALl);
            for (BasicFilter filter : addToDestory) {
                releaseFilter(filter);
            }
        }

    }

    public void updateFaceWarpFilters(boolean supportFv2, BeautyFace beautyFace) {
        if (null == filterGroup) {
            return;
        }

        // With supportFv2 and a positive big-eye or thin-face value, both warp filters leave the
        // beauty line and their fields are nulled. In every other case each missing filter is
        // created and appended to the end of the line. The null checks keep repeated calls from
        // adding a second copy.
        if (supportFv2 && beautyFace != null) {
            float bigEye = beautyFace.getBigEyeValue();
            float thinFace = beautyFace.getThinFaceValue();
            if (bigEye > 0f || thinFace > 0f) {
                if (this.bigEyeFilter != null) {
                    beautyGroup.removeFilterFromLine(this.bigEyeFilter);
                    this.bigEyeFilter = null;
                }

                if (this.faceWarpFilter != null) {
                    beautyGroup.removeFilterFromLine(this.faceWarpFilter);
                    this.faceWarpFilter = null;
                }


            } else {

                if (this.bigEyeFilter == null) {
                    this.bigEyeFilter = new BigEyeFilter();
                    beautyGroup.addEndFilter(this.bigEyeFilter);
                }

                if (this.faceWarpFilter == null) {
                    this.faceWarpFilter = new FaceWarpFilter();
                    beautyGroup.addEndFilter(this.faceWarpFilter);
                }
            }
        } else {
            if (this.bigEyeFilter == null) {
                this.bigEyeFilter = new BigEyeFilter();
                beautyGroup.addEndFilter(this.bigEyeFilter);
            }
            if (this.faceWarpFilter == null) {
                this.faceWarpFilter = new FaceWarpFilter();
                beautyGroup.addEndFilter(this.faceWarpFilter);
            }
        }
    }

    /**
     * pipelineEnabled is set true here and blushEnabled starts true, so this constructor always
     * adds the whitening and blush filters. Without a sticker filter the chain stays empty and
     * only filterGroup is built.
     */
    public FilterPipeline(Context context, StickerAdjustFilter stickerFilter, List<MMPresetFilter> filters, FilterConfig config) {
        this.stickerFilter = stickerFilter;
        this.pipelineEnabled = true;
        this.presetFilters = filters;
        this.currentIndex = 0;

        filterChain = new CopyOnWriteArrayList<>();
        if (stickerFilter != null) {
            // Beauty filters are listed in this order: face warp, big eye, skin beauty, whitening,
            // blush, body warp.
            List<BasicFilter> beautyFilters = new CopyOnWriteArrayList<>();
            faceWarpFilter = new FaceWarpFilter();
            beautyFilters.add(faceWarpFilter);

            bigEyeFilter = new BigEyeFilter();
            beautyFilters.add(bigEyeFilter);

            VersionType.CXSkinVersion version;

            // skinVersion 0 picks VersionType1 and 1 picks VersionType2. Any other value,
            // negatives included, picks VersionType3.
            switch (config.skinVersion) {
                case 0:
                    version = VersionType.CXSkinVersion.VersionType1;
                    break;
                case 1:
                    version = VersionType.CXSkinVersion.VersionType2;
                    break;
                default:
                    version = VersionType.CXSkinVersion.VersionType3;
                    break;
            }
            skinBeautyManager = new CXSkinBeautyManger(context, version);
            skinBeautyFilter = skinBeautyManager.getSkinBeautyFilter();
            skinBeautyManager.setSkinLevel(0.25f);
            beautyFilters.add(skinBeautyFilter);

            if (pipelineEnabled) {
                skinWhiteningFilter = new AISkinWhiteningFilter();
                // whiteningVersion 1 picks VersionType2, and every other value picks VersionType1.
                beautyFilters.add(skinWhiteningFilter.getSkinWhiteningFilter(context, config.whiteningVersion == 1 ? VersionType.CXSkinVersion.VersionType2 : VersionType.CXSkinVersion.VersionType1));
            }

            if (blushEnabled) {
                faceBlushFilter = new FaceBlushFilter();
                faceBlushFilter.setIntensity(0.0f);
                beautyFilters.add(faceBlushFilter);
            }
            bodyWarpFilter = new BodyWarpFilter();
            beautyFilters.add(bodyWarpFilter);

            beautyGroup = new FaceAwareGroupFilter(beautyFilters);
            filterChain.add(beautyGroup);

            // The split filter starts with two NormalFilters at mix 0 until switchToIndex supplies
            // preset filters.
            BasicFilter start = new NormalFilter();
            BasicFilter end = new NormalFilter();
            splitFilter = new SplitChangeFilter(start, end);
            splitFilter.changeMix(0);
            List<BasicFilter> filterEffects = new CopyOnWriteArrayList<>();
            filterEffects.add(splitFilter);
            splitGroup = new FaceAwareGroupFilter(filterEffects);
            filterChain.add(splitGroup);

            List<BasicFilter> stickerEffects = new CopyOnWriteArrayList<>();
            stickerEffects.add(stickerFilter);
            stickerGroup = new FaceAwareGroupFilter(stickerEffects);
            filterChain.add(stickerGroup);

            BasicFilter lastFilter = new NormalFilter();
            filterChain.add(lastFilter);
        }
        filterGroup = new DokiListenerGroupFilter(filterChain);
    }
}
