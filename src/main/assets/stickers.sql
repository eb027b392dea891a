INSERT INTO files (file_name, type, parent, uri) VALUES ('', 'folder', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_easter/');
INSERT INTO files (file_name, type, parent, uri) VALUES ('stickers', 'folder', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_easter/stickers/');
INSERT INTO files (file_name, type, parent, uri) VALUES ('bunnies', 'folder', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_easter/stickers/bunnies/');
INSERT INTO files (file_name, type, parent, uri) VALUES ('bunny.png', 'file', 'bunnies', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_easter/stickers/bunnies/bunny.png');
INSERT INTO files (file_name, type, parent, uri) VALUES ('carrot.png', 'file', 'bunnies', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_easter/stickers/bunnies/carrot.png');
INSERT INTO files (file_name, type, parent, uri) VALUES ('chick.png', 'file', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_easter/stickers/chick.png');
INSERT INTO files (file_name, type, parent, uri) VALUES ('egg.png', 'file', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_easter/stickers/egg.png');
