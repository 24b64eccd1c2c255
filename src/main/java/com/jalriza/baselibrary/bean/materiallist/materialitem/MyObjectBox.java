/*
 * Builds the ObjectBox store for the two material entities. getModel encodes the schema of Matter
 * and MatterPath into bytes. builder hands those bytes, plus each entity's info object, to a
 * BoxStoreBuilder that callers then configure and build. Every entity, property and index gets a
 * small id paired with a long value, and the small ids must match those declared in Matter_ and
 * MatterPath_.
 */
package com.jalriza.baselibrary.bean.materiallist.materialitem;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
    public static io.objectbox.BoxStoreBuilder builder() {
        // The model bytes come first. Each entity info registered afterwards supplies the Java
        // class and cursor factory for one entity in that model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Matter_.__INSTANCE);
        builder.entity(MatterPath_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity pair and last index pair repeat the ones given to MatterPath's id and to
        // nameid's indexId, the highest of each in this model. Adding an entity or an index means
        // raising these to the new pair.
        modelBuilder.lastEntityId(2, 4885119383499708532L);
        modelBuilder.lastIndexId(1, 6239976247820749506L);
        // 0 with 0L: the model declares no relations.
        modelBuilder.lastRelationId(0, 0L);

        buildEntityMatter(modelBuilder);

        buildEntityMatterPath(modelBuilder);

        return modelBuilder.build();
    }

    //-------------------实体 Matter--------------------
    private static void buildEntityMatter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Matter");
        // lastPropertyId repeats attr6's pair because 21 is the highest property id. Ids do not
        // follow listing order: resolution, with id 12, is listed between size (8) and src (9).
        entityBuilder.id(1, 6839650745738458885L).lastPropertyId(21, 7061016953463757713L);

        //属性 主键-------------------
        entityBuilder.property("id", PropertyType.Long)
                .id(1, 1440750637354750997L).flags(1);

        //属性 String base64Str;
        entityBuilder.property("base64Str", PropertyType.String)
                .id(2, 5885215809044501210L);

        //属性 String formatter;
        entityBuilder.property("formatter", PropertyType.String)
                .id(3, 537625840553391423L);

        //属性 String isPlayFile;
        entityBuilder.property("isPlayFile", PropertyType.String).id(4, 3883913786895967890L);

        //属性 String isPlaying;
        entityBuilder.property("isPlaying", PropertyType.String).id(5, 6373251182529715983L);

        //属性 String name;
        entityBuilder.property("name", PropertyType.String).id(6, 1478678162192319853L);

        //属性 String nameid;
        entityBuilder.property("nameid", PropertyType.String).id(7, 7773017361522708815L)
                .flags(2080).indexId(1, 6239976247820749506L);

        //属性 String size;
        entityBuilder.property("size", PropertyType.String).id(8, 5259542609382209144L);

        //属性 String resolution;
        entityBuilder.property("resolution", PropertyType.String).id(12, 7376157651661560488L);

        //属性 String src;
        entityBuilder.property("src", PropertyType.String).id(9, 3476855081129922785L);

        //属性 String type;
        entityBuilder.property("type", PropertyType.String).id(10, 1506969562588240737L);

        //属性 long updateTime;
        entityBuilder.property("updateTime", PropertyType.Long).id(11, 8446265831209167041L).
                flags(PropertyFlags.NOT_NULL);

        //属性 String percent;
        entityBuilder.property("percent", PropertyType.String).id(13, 7190127478751573828L);

        //属性 String originSize;
        entityBuilder.property("originSize", PropertyType.String).id(14, 4326904491319130906L);

        //属性 String attr;
        entityBuilder.property("attr", PropertyType.String).id(15, 4620418266810988972L);
        //属性 String attr1;
        entityBuilder.property("attr1", PropertyType.String).id(16, 4030763807116691824L);
        //属性 String attr2;
        entityBuilder.property("attr2", PropertyType.String).id(17, 4939898899203036024L);
        //属性 String attr3;
        entityBuilder.property("attr3", PropertyType.String).id(18, 7705314867514713372L);
        //属性 String attr4;
        entityBuilder.property("attr4", PropertyType.String).id(19, 4667826120326311521L);
        //属性 String attr5;
        entityBuilder.property("attr5", PropertyType.String).id(20, 5131537529034978126L);

        //属性 String attr6;
        entityBuilder.property("attr6", PropertyType.String).id(21, 7061016953463757713L);

        // Finishes Matter before MatterPath is started; the model builder takes one entity at a
        // time.
        entityBuilder.entityDone();// 生成实体


    }

    //-------------------实体 MatterPath--------------------
    private static void buildEntityMatterPath(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MatterPath");
        // Entity id 2 matches MatterPath_.__ENTITY_ID. lastPropertyId repeats path's pair, the
        // highest of its three properties.
        entityBuilder.id(2, 4885119383499708532L).lastPropertyId(3, 8691109521484849706L);

        //属性 主键-------------------
        entityBuilder.property("id", PropertyType.Long)
                .id(1, 1817725155050788563L).flags(1);
        //属性 nameId
        entityBuilder.property("nameId", PropertyType.String).id(2, 6484002616501738876L);
        //属性 path
        entityBuilder.property("path", PropertyType.String).id(3, 8691109521484849706L);

        // Finishes MatterPath; getModel builds the bytes only after both entities are done.
        entityBuilder.entityDone();// 生成实体

    }

}
