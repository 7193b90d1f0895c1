/*
 * A singly linked chain of PtrUIHandler nodes that itself acts as one PtrUIHandler, passing each
 * UI callback to every node's handler in the order they were added. addHandler appends at the tail
 * and skips a handler already in the chain, comparing by identity. removeHandler unlinks the
 * matching nodes and returns the head, which may be a different node, so callers must keep the
 * returned value. An empty chain is a single node whose handler is null.
 */
package com.evtetec.wdpro.support.widget.pull_to_refresh.handler;

import com.evtetec.wdpro.support.widget.pull_to_refresh.indicator.PtrIndicator;
import com.evtetec.wdpro.support.widget.pull_to_refresh.view.PtrBaseContainer;

/**
 * The link list to maintain all the hooks. The hook can be called step by step by the order as it
 * is add in.
 */
public class PtrUIHandlerHolder implements PtrUIHandler {

  /**
   * ptrHandler is this node's handler and is null only in an empty head; ptrHandlerHolder is the
   * next node, or null at the tail.
   */
  public PtrUIHandler ptrHandler;
  public PtrUIHandlerHolder ptrHandlerHolder;

  /**
   * Create a live link list
   */
  public static PtrUIHandlerHolder create() {
    return new PtrUIHandlerHolder();
  }

  /**
   * Add hook
   */
  public static void addHandler(PtrUIHandlerHolder ptrUIHandlerHolder, PtrUIHandler handler) {
    if (handler == null || ptrUIHandlerHolder == null) {
      return;
    }

    // An empty head is filled in place, so the head is never empty while later nodes hold
    // handlers.
    if (ptrUIHandlerHolder.ptrHandler == null) {
      ptrUIHandlerHolder.ptrHandler = handler;
    } else {
      // Walks to the tail and checks every node on the way. With chain A→B, adding B returns at
      // the second node, while adding C is linked after B.
      while (true) {
        if (ptrUIHandlerHolder.contains(handler)) {
          return;
        }

        if (ptrUIHandlerHolder.ptrHandlerHolder == null) {
          break;
        }

        ptrUIHandlerHolder = ptrUIHandlerHolder.ptrHandlerHolder;
      }

      PtrUIHandlerHolder newHolder = new PtrUIHandlerHolder();
      newHolder.ptrHandler = handler;
      ptrUIHandlerHolder.ptrHandlerHolder = newHolder;
    }
  }

  /**
   * Remove hook and return the live result
   */
  public static PtrUIHandlerHolder removeHandler(PtrUIHandlerHolder ptrUIHandlerHolder, PtrUIHandler handler) {
    // Returns the input unchanged when there is nothing to remove.
    if (handler == null || ptrUIHandlerHolder == null || ptrUIHandlerHolder.getHandler() == null) {
      return ptrUIHandlerHolder;
    }

    PtrUIHandlerHolder header = ptrUIHandlerHolder;
    PtrUIHandlerHolder previous = null;
    while (true) {
      if (ptrUIHandlerHolder.contains(handler)) {
        // Removing the head makes the next node the new head; the removed node's link is cleared
        // so it no longer points into the chain.
        if (previous == null) {
          header = ptrUIHandlerHolder.ptrHandlerHolder;
          ptrUIHandlerHolder.ptrHandlerHolder = null;
          ptrUIHandlerHolder = header;
        } else {
          // Links previous past the match and continues from its new next node without moving
          // previous, so adjacent matches are also removed.
          previous.ptrHandlerHolder = ptrUIHandlerHolder.ptrHandlerHolder;
          ptrUIHandlerHolder.ptrHandlerHolder = null;
          ptrUIHandlerHolder = previous.ptrHandlerHolder;
        }
      } else {
        previous = ptrUIHandlerHolder;
        ptrUIHandlerHolder = ptrUIHandlerHolder.ptrHandlerHolder;
      }

      if (ptrUIHandlerHolder == null) {
        break;
      }
    }

    // If every node was removed, a fresh empty node is returned so callers never receive null; for
    // example, removing A from the chain A gives an empty holder.
    if (header == null) {
      header = new PtrUIHandlerHolder();
    }

    return header;
  }

  private boolean contains(PtrUIHandler handler) {
    // Compares by reference, not with equals, so two equal but distinct handlers count as
    // different.
    return ptrHandler != null && ptrHandler == handler;
  }

  private PtrUIHandler getHandler() {
    return ptrHandler;
  }

  /**
   * The first hook is empty, then the UI handler can not be apply.
   */
  public boolean hasHandler() {
    return ptrHandler != null;
  }

  @Override
  public void onUIReset(PtrBaseContainer frame) {
    PtrUIHandlerHolder current = this;
    // The do-while always visits this node first, then each following node; empty handlers are
    // skipped rather than ending the walk.
    do {
      if (current.getHandler() != null) {
        current.getHandler().onUIReset(frame);
      }

      current = current.ptrHandlerHolder;
    } while (current != null);
  }

  @Override
  public void onUIRefreshPrepare(PtrBaseContainer frame) {
    // An empty head means the whole chain is empty, because addHandler always fills the head
    // first.
    if (!hasHandler()) {
      return;
    }

    PtrUIHandlerHolder current = this;
    do {
      if (current.getHandler() != null) {
        current.getHandler().onUIRefreshPrepare(frame);
      }

      current = current.ptrHandlerHolder;
    } while (current != null);
  }

  @Override
  public void onUIRefreshBegin(PtrBaseContainer frame) {
    PtrUIHandlerHolder current = this;
    do {
      if (current.getHandler() != null) {
        current.getHandler().onUIRefreshBegin(frame);
      }

      current = current.ptrHandlerHolder;
    } while (current != null);
  }

  @Override
  public void onUIRefreshComplete(PtrBaseContainer frame) {
    PtrUIHandlerHolder current = this;
    do {
      if (current.getHandler() != null) {
        current.getHandler().onUIRefreshComplete(frame);
      }

      current = current.ptrHandlerHolder;
    } while (current != null);
  }

  @Override
  public void onUIPositionChange(PtrBaseContainer frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    PtrUIHandlerHolder current = this;
    do {
      if (current.getHandler() != null) {
        // Every handler receives the same frame, touch flag, status and indicator, one after
        // another in insertion order.
        current.getHandler().onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
      }

      current = current.ptrHandlerHolder;
    } while (current != null);
  }
}
