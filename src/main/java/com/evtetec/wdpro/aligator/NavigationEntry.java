package com.evtetec.wdpro.aligator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A destination for a {@link Navigator}: the target (an intent or a fragment) and how to show it.
 * Parcel order is animations, request code, no-push flag, login-check flag; subclasses write their
 * target before these fields and their own fields after them.
 */
public abstract class NavigationEntry<T> implements Parcelable {

    private final T target;
    private final CustomAnimations animations;
    private final Integer requestCode;
    private final boolean noPush;
    private final boolean loginCheck;

    protected NavigationEntry(Builder<?, T> builder) {
        target = builder.target;
        animations = builder.animations;
        requestCode = builder.requestCode;
        noPush = builder.noPush;
        loginCheck = builder.loginCheck;
    }

    protected NavigationEntry(Parcel in, T target) {
        this.target = target;
        animations = in.readInt() == 1 ? new CustomAnimations(in.readInt(), in.readInt(), in.readInt(), in.readInt()) : null;
        requestCode = (Integer) in.readValue(null);
        noPush = in.readInt() == 1;
        loginCheck = in.readInt() == 1;
    }

    public T getTarget() {
        return target;
    }

    public CustomAnimations getAnimations() {
        return animations;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    /** True when the destination is not added to the back stack. */
    public boolean isNoPush() {
        return noPush;
    }

    /** True when the user must be signed in before the destination is shown. */
    public boolean isLoginCheck() {
        return loginCheck;
    }

    public abstract Class<?> getInternalTargetClass() throws ClassNotFoundException;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(animations != null ? 1 : 0);
        if (animations != null) {
            dest.writeInt(animations.enter);
            dest.writeInt(animations.exit);
            dest.writeInt(animations.popEnter);
            dest.writeInt(animations.popExit);
        }
        dest.writeValue(requestCode);
        dest.writeInt(noPush ? 1 : 0);
        dest.writeInt(loginCheck ? 1 : 0);
    }

    /**
     * Enter and exit animation resources; popEnter and popExit run when the back stack pops (0 = none).
     */
    public static class CustomAnimations {
        public final int enter;
        public final int exit;
        public final int popEnter;
        public final int popExit;

        public CustomAnimations(int enter, int exit) {
            this(enter, exit, 0, 0);
        }

        public CustomAnimations(int enter, int exit, int popEnter, int popExit) {
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
        }
    }

    /**
     * Fluent builder; with a navigator, {@link #navigate()} builds the entry and navigates to it.
     */
    public abstract static class Builder<B extends Builder<B, T>, T> {
        private final Navigator navigator;
        private final T target;
        private CustomAnimations animations;
        private Integer requestCode;
        private boolean noPush;
        private boolean loginCheck;

        protected Builder(Navigator navigator, T target) {
            this.navigator = navigator;
            this.target = target;
        }

        protected Builder(NavigationEntry<T> entry) {
            this(null, entry.getTarget());
            animations = entry.getAnimations();
            requestCode = entry.getRequestCode();
            noPush = entry.isNoPush();
            loginCheck = entry.isLoginCheck();
        }

        public abstract B self();

        protected T getTarget() {
            return target;
        }

        public abstract NavigationEntry<T> build();

        public B withAnimations(CustomAnimations animations) {
            this.animations = animations;
            return self();
        }

        public B withRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return self();
        }

        public B noPush() {
            noPush = true;
            return self();
        }

        public B withLoginCheck() {
            loginCheck = true;
            return self();
        }

        public void navigate() {
            navigator.navigateTo(build());
        }
    }
}
