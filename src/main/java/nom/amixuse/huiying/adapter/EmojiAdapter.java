/*
 * Shows a fixed grid of emoji drawables from the static emojiList. On each tap it builds a text
 * code of the form "[n|L]" and passes it to the listener together with the clicked view and
 * position. getPosition turns the grid position into the number n, because the array order skips
 * some numbers and contains a delete icon.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

/**
 * 表情适配器
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.MyViewHolder> {
  public Context mContext;
  /**
   * Order matters: the list position is converted to the code number by getPosition, so reordering
   * or inserting entries changes which code each icon sends. Position 6 holds the delete icon.
   */
  public static int[] emojiList = {
          R.drawable.gif0,R.drawable.gif1, R.drawable.gif2, R.drawable.gif3,
          R.drawable.gif6,R.drawable.gif7,

          R.drawable.rc_icon_emoji_delete,

          R.drawable.gif8, R.drawable.gif9,R.drawable.gif10, R.drawable.gif11,
          R.drawable.gif12, R.drawable.gif13,R.drawable.gif14, R.drawable.gif15,
          R.drawable.gif16, R.drawable.gif17,R.drawable.gif18, R.drawable.gif19,
          R.drawable.gif20, R.drawable.gif21,R.drawable.gif22, R.drawable.gif23,
          R.drawable.gif24,R.drawable.gif25,R.drawable.gif26,R.drawable.gif27,R.drawable.gif28};


  public EmojiAdapter(Context context) {
    mContext = context;
  }

  @Override
  public int getItemCount() {
    return emojiList.length;
  }

  public OnEmojiClickListener mOnEmojiClickListener;

  public void setOnEmojiClickListener(OnEmojiClickListener listener) {
    mOnEmojiClickListener = listener;
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, final int position) {
    holder.emoji.setImageResource(emojiList[position]);
    holder.emoji.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The code text is built from the converted number. For example, tapping position 4 (gif6)
        // sends "[6|L]".
        mOnEmojiClickListener.onItemClick(v, "[" + getPosition(position) + "|L]", position);
        Log.e("getposition", "[" + getPosition(position) + "|L]" + "      " + position);
      }
    }
    );
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_emoji, parent, false);
    return new MyViewHolder(view);
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    public ImageView emoji;

    public MyViewHolder(View itemView) {
      super(itemView);
      emoji = itemView.findViewById(R.id.iv_emoji);
    }
  }

  public interface OnEmojiClickListener {
    void onItemClick(View view, String emojiName, int position);
  }

  // 把列表位置换算成表情编号
  private int getPosition(int position) {
    // Positions 0–3 map to themselves. Positions 4 and 5 add 2, giving 6 and 7 to match gif6 and
    // gif7. From position 6 onward 1 is added, so position 7 (gif8) yields 8 and position 27
    // (gif28) yields 28.
    if (position <= 3) {
      return position;
    }
    if (position > 3 && position < 6) {
      return position+2;
    }
    return position+1;
  }
}
