/*
 * Room data access for emoji_table: a bulk insert, a row count, one category's parts in id order,
 * and setting isAds on the rows with a given path.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import model.Emoji;

@Dao
public interface EmojiDao {

    @Insert
    void insertAll(List<Emoji> emojis);

    @Query("SELECT COUNT(*) FROM emoji_table")
    int count();

    @Query("SELECT * FROM emoji_table WHERE category = :category ORDER BY id")
    List<Emoji> getByCategory(String category);

    @Query("UPDATE emoji_table SET isAds = :isAds WHERE path = :path")
    void updateAds(String path, boolean isAds);
}
