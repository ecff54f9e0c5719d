/*
 * Plain stand-in for the push service's Android SDK, which no registry here serves.
 * Only what the app calls.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answers a setAliasAndTags call: code 0 for success, with the alias and tags that were set.
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
