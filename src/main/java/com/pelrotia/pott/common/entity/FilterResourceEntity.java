/*
 * Models a filter resource manifest as Gson reads it from JSON. One Manifest holds a list of
 * ItemFilter entries and a map of Category entries keyed by string. Each class only exposes its
 * public fields through getters and setters, so the JSON keys must match the field names except
 * where @SerializedName says otherwise.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class FilterResourceEntity {
	public Manifest manifest;

	public Manifest getManifest() {
		return manifest;
	}

	public void setManifest(Manifest manifest) {
		this.manifest = manifest;
	}

	public static class Manifest {
		public List<ItemFilter> filters;
		/**
		 * The keys of this map come straight from the property names of the JSON object, and Gson
		 * builds one Category for each key.
		 */
		public Map<String, Category> category;

		public Map<String, Category> getCategory() {
			return category;
		}

		public List<ItemFilter> getFilters() {
			return filters;
		}

		public void setCategory(Map<String, Category> category) {
			this.category = category;
		}

		public void setFilters(List<ItemFilter> filters) {
			this.filters = filters;
		}
	}

	public static class Category {
		public String displayName;
		/**
		 * Gson reads and writes this field under the JSON key "animation", not "animationUrl", so
		 * renaming the field leaves the mapping intact.
		 */
		@SerializedName("animation")
		public String animationUrl;
		public int frames;

		public String getAnimationUrl() {
			return animationUrl;
		}

		public String getDisplayName() {
			return displayName;
		}

		public int getFrames() {
			return frames;
		}

		public void setAnimationUrl(String animationUrl) {
			this.animationUrl = animationUrl;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public void setFrames(int frames) {
			this.frames = frames;
		}
	}

	public static class ItemFilter {
		public String category;
		public String displayName;
		public String icon;
		public String lookUp;
		public String resource;
		public boolean isOriginal;
		public int index;

		public String getCategory() {
			return category;
		}

		public String getDisplayName() {
			return displayName;
		}

		public String getIcon() {
			return icon;
		}

		public int getIndex() {
			return index;
		}

		public String getLookUp() {
			return lookUp;
		}

		public String getResource() {
			return resource;
		}

		public boolean isOriginal() {
			return isOriginal;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public void setLookUp(String lookUp) {
			this.lookUp = lookUp;
		}

		public void setOriginal(boolean original) {
			isOriginal = original;
		}

		public void setResource(String resource) {
			this.resource = resource;
		}
	}
}
