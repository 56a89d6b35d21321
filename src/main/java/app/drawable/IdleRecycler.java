/*
 * Frees up to four bitmaps held by a BitmapHolder once the thread's message queue has no work
 * left. The handler keeps a reference to its owner, clears the owner's pending entry, then
 * recycles and nulls each bitmap that is present.
 */
package app.drawable;

import android.os.MessageQueue;

final class IdleRecycler implements MessageQueue.IdleHandler {
	private BitmapHolder owner;
   
   IdleRecycler(BitmapHolder holder) {
      super();
      owner = holder;
   }
   
   // Releases the holder's bitmaps once the queue is idle; stays registered afterwards.
   @Override
   public final boolean queueIdle() {
      BitmapHolder.setPending(this.owner, null);
      // Each bitmap is nulled right after it is recycled, so a later idle pass skips it rather
      // than recycling it twice.
      if(this.owner.firstBitmap != null) {
         this.owner.firstBitmap.recycle();
         BitmapHolder.setFirstBitmap(this.owner, null);
      }

      if(this.owner.secondBitmap != null) {
         this.owner.secondBitmap.recycle();
         BitmapHolder.setSecondBitmap(this.owner, null);
      }

      if(this.owner.thirdBitmap != null) {
         this.owner.thirdBitmap.recycle();
         BitmapHolder.setThirdBitmap(this.owner, null);
      }

      if(this.owner.fourthBitmap != null) {
         this.owner.fourthBitmap.recycle();
         BitmapHolder.setFourthBitmap(this.owner, null);
      }

      return true;
   }
}
