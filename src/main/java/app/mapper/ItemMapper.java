/*
 * Maps GraphQL image results into ImageModel objects, carrying full path, key and
 * key-with-extension across unchanged; mapList applies map to each item in order and returns a new
 * list.
 */
package app.mapper;

import app.graphql.GetAllImagesQuery;
import nl.obrorex.eurail.data.source.models.ImageModel;

import java.util.ArrayList;
import java.util.List;

public class ItemMapper {

    public List<ImageModel> mapList(List<GetAllImagesQuery.Image> imageItems) {
        List<ImageModel> results = new ArrayList<>();
        for (GetAllImagesQuery.Image image : imageItems) {
            results.add(map(image));
        }

        return results;
    }

    public ImageModel map(GetAllImagesQuery.Image image) {
        return new ImageModel(image.getFullPath(), image.getKey(), image.getKeyWithExtension());
    }
}
