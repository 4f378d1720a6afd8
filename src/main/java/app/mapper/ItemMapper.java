package app.mapper;

import app.graphql.GetAllImagesQuery;
import nl.obrorex.eurail.data.source.models.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class ItemMapper {

    /**
     * Maps images one by one in input order; empty input gives an empty list.
     */
    public List<ImageInfo> mapList(List<GetAllImagesQuery.Image> imageItems) {
        List<ImageInfo> results = new ArrayList<>();
        for (GetAllImagesQuery.Image image : imageItems) {
            results.add(map(image));
        }

        return results;
    }

    public ImageInfo map(GetAllImagesQuery.Image image) {
        return new ImageInfo(image.getFullPath(), image.getKey(), image.getKeyWithExtension());
    }
}
