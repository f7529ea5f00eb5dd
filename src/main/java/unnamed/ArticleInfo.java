package unnamed;

import java.io.Serializable;

/**
 * What an article is: its title.
 */
public final class ArticleInfo implements Serializable {
	public String title;

	ArticleInfo(String title) {
		this.title = title;
	}
}
